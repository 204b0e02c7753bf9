/*
 * Builds the driver-cancel screen from the journey state held for the driver-cancel step, and ends
 * the journey when the rider picks an action. load() must be called first. It centers the map when
 * there are stops, then decodes the out-of-band payload into a server-defined screen, or falls
 * back to a default two-button screen. onActionSelected() logs the tap, may follow an internal
 * link, and then calls endJourney(). endJourney() ends the journey, may reopen the restored
 * creation UI, and clears the stored one.
 */
package app.drivercancel

import android.net.Uri
import analytics3.AnalyticsTrackerBase
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.journey4.JourneyEndHandler
import app.journey5.ClearElraLixCreationUIUseCase
import app.journey5.GetElraLixCreationUIUseCase
import app.journey5.NordaVanActions
import app.mvvm.UiEvent
import app.map.MapPoint
import app.map.action.UpperStateViewModel
import app.navigation5.DeeplinkRouter
import app.state2.FallbackStateHolder
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import feedback.FeedbackPromptActionData as FeedbackPromptAction
import java.io.IOException
import java.io.StringReader
import oob.CancelActionInfo
import oob.DriverCancelActionId
import oob.DriverCancelOob
import oob.OobPayload
import resources.ResourceProvider
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * UpperStateViewModel focus on driver cancel to show a specific view depending of parameters.
 */
class DriverCancelViewModel(
    stateWrapper: FallbackStateHolder,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val cyveZoNavigator: JourneyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getElraLixCreationUIUseCase: GetElraLixCreationUIUseCase,
    private val clearElraLixCreationUIUseCase: ClearElraLixCreationUIUseCase,
    private val saveNordaVanUIUseCase: NordaVanActions,
    private val resourcesProvider: ResourceProvider,
    private val appRouter: DeeplinkRouter
) : UpperStateViewModel<DriverCancelState, UiEvent>(DriverCancelState()) {

    /**
     * Read once at construction.
     */
    private val quaneVan = stateWrapper.stateFor(RhState.RhDriverCancel)

    /**
     * Until this runs, the state stays at the empty DriverCancelState default; the map is centered
     * before the screen state is set.
     */
    fun load() {
        if (quaneVan.hasStops) {
            centerInMapPoint(MapPoint(quaneVan.pickUpPoint!!))
        }
        restoreState(quaneVan)
    }

    private fun restoreState(state: QuaneVan) {
        // The out-of-band data is a map; it is turned back into JSON and read as a DriverCancelOob
        val oobMap = state.stateOob
        var oob: OobPayload? = null
        // A null map skips parsing, so oob stays null and the default screen is shown.
        if (oobMap != null) {
            val gson = Gson()
            // An IllegalArgumentException, JsonSyntaxException or IOException while reading leaves oob null, so the
            // default screen is shown instead.
            try {
                // Writing the map back out as JSON and reading it with the typed adapter turns the
                // loosely typed map into DriverCancelOob fields.
                val reader = JsonReader(StringReader(gson.toJson(oobMap)))
                oob = gson.getAdapter(TypeToken.get(DriverCancelOob::class.java)).read(reader)
            } catch (e: IllegalArgumentException) {
            } catch (e: IOException) {
            } catch (e: JsonSyntaxException) {
            }
        }
        // oob is only ever assigned from the DriverCancelOob adapter, so this cast keeps the value
        // or null, and that decides which screen is built.
        val driverCancelOob = oob as DriverCancelOob?
        if (driverCancelOob != null) {
            showOobCancel(driverCancelOob)
        } else {
            showDefaultCancel()
        }
    }

    private fun showDefaultCancel() {
        // Tracks the reason from the held journey state, which may be null; the out-of-band path
        // tracks the payload's reason instead.
        analyticsService.trackEvent(DriverCancelEvent.CancelViewEvent(cancelReason = quaneVan.cancelReason))

        val primaryAction = FeedbackPromptAction.Primary(
            text = resourcesProvider.getString(R.string.driver_cancel_action_order_again),
            actionId = DriverCancelActionId.TRY_AGAIN.value,
            null
        )
        val secondaryAction = FeedbackPromptAction.Secondary(
            text = resourcesProvider.getString(R.string.driver_cancel_return_home),
            actionId = DriverCancelActionId.RETURN_HOME.value,
            null
        )

        // Return home is listed before order again. A null cancelReason falls back to the generic
        // driver_cancel_title string.
        setState(
            DriverCancelState(
                useDefaultImage = true,
                title = quaneVan.cancelReason ?: resourcesProvider.getString(R.string.driver_cancel_title),
                description = resourcesProvider.getString(R.string.driver_cancel_message),
                actions = persistentListOf( *arrayOf<FeedbackPromptAction>(secondaryAction, primaryAction))
            )
        )
    }

    private fun showOobCancel(oob: DriverCancelOob) {
        analyticsService.trackEvent(DriverCancelEvent.CancelViewEvent(cancelReason = oob.cancelReason))

        // Fields are taken from the payload as they are: imageUrl may be null, useDefaultImage
        // stays false, and the mapped actions keep the payload's order.
        setState(
            DriverCancelState(
                imageUrl = oob.imageUrl,
                title = oob.title,
                description = oob.description,
                actions = (oob.actions.map(CancelActionInfo::toButtonStyle)).toImmutableList()
            )
        )
    }

    /**
     * The id checks win, so a TRY_AGAIN or RETURN_HOME id ignores any action string. Any other id
     * with a non-null action is routed internally and then ends with tryAgain; any other id with a
     * null action ends like returning home.
     */
    fun onActionSelected(id: String, action: String?) {
        analyticsService.trackEvent(DriverCancelEvent.CancelButtonTap(action = id))
        when {
            id == DriverCancelActionId.TRY_AGAIN.value -> {
                endJourney(tryAgain = true)
            }
            id == DriverCancelActionId.RETURN_HOME.value -> {
                endJourney(tryAgain = false)
            }
            action != null -> {
                appRouter.routeInternally(Uri.parse(action))
                endJourney(tryAgain = true)
            }
            else -> {
                endJourney(tryAgain = false)
            }
        }
    }

    /**
     * The journey is always ended with the held journey id first, and the creation UI is always
     * cleared last, after it has been read.
     */
    private fun endJourney(tryAgain: Boolean) {
        endJourneySelectedUseCase.endJourney(quaneVan.journeyId)
        if (tryAgain) {
            // Only a non-null creation UI is saved and reopened with the driver-requested-cancel
            // source; a null result makes the same calls as tryAgain = false.
            getElraLixCreationUIUseCase.execute()?.let {
                saveNordaVanUIUseCase.setNordaVanUI(it)
                cyveZoNavigator.showCyveZo(NavigationSource.NordaVan.Restored.DRIVER_REQUESTED_CANCEL)
            }
        }
        clearElraLixCreationUIUseCase.execute()
    }
}
