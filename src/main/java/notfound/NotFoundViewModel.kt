/*
 * Drives the not-found prompt from the RhNotFound state held by the fallback holder. On resume it
 * centers the map on the pickup stop, loads accessibility options to announce a message when
 * voice-over is on, and observes journey action events for the journey. keepSearching asks the
 * waiter to wait five minutes for the journey, and endJourney hands the journey id to the end
 * handler. loadDescription converts stateOob into auction params and chooses a bold-highlighted
 * auction description or the plain one.
 */
package notfound

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilitycheck.hasVoiceOver
import actions.ActionEvent
import app.navigation5.StateReader
import analytics3.AnalyticsTrackerBase
import app.accessibility.Announcer
import auction.AuctionParams
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import disposables.addTo
import app.reactive.track
import app.journey4.JourneyEndHandler
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.TimeUnit
import journeyactions.ActionEvents
import journeyactions.ActionObserver
import logging.logger
import app.map.MapPoint
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy
import journey3.JourneyWaiter
import presentation.base.ServiceType
import app.ui.SpanFormatter
import app.journey.state2.RhState
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import tracking.OptionItem
import app.map.action.UpperStateViewModel
import app.mvvm.UiEvent
import app.state2.FallbackStateHolder

class NotFoundViewModel(
    stateWrapper: FallbackStateHolder,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val accessibilityManager: Announcer,
    private val resourcesProvider: ResourceProvider,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val keepSearchingForJourneyUseCase: JourneyWaiter,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val actionLoader: StateReader
) : UpperStateViewModel<NotFoundState, UiEvent>(NotFoundState()) {

    /**
     * Fetched once when the view model is created; every action below reads journeyId and other
     * fields from this same object.
     */
    private val quaneVan = stateWrapper.stateFor(RhState.RhNotFound)

    /**
     * Lazy, so the journey type is resolved on first access and not recomputed afterwards.
     */
    override val displayMode: ServiceType by lazy { resolveJourneyType() }

    private fun observeAccessibilityOptions() {
        // Called from onResumed, so the options are loaded and a voice-over announcement can be
        // made on every resume; the subscription is added to disposables.
        getAccessibilityOptionsUseCase.execute().subscribeBy(
                onError = ::onAccessibilityError,
                onSuccess = ::onAccessibilityOptionsLoaded
        ).addTo(disposables)
    }

    private fun onAccessibilityError(error: Throwable) {
        // Failures are only logged; no announcement is made and the state is unchanged.
        logger.log { "Error in get accessibility options: ${error.message}" }
    }

    private fun onAccessibilityOptionsLoaded(accessibilityOptions: List<AccessibilityOption>) {
        // Without a voice-over option nothing is announced.
        if (accessibilityOptions.hasVoiceOver()) {
            val notFoundNotificationMessage =
                    resourcesProvider.getString(R.string.voiceNotification_LongSearchNotFound)
            accessibilityManager.announce(notFoundNotificationMessage)
        }
    }

    private fun resolveJourneyType(): ServiceType {
        return when {
            quaneVan.isReserved -> ServiceType.RideHailing
            else -> ServiceType.None
        }
    }

    fun keepSearching() {
        // TimeUnit.MINUTES.toSeconds(5L) gives 300, so the wait is requested in seconds.
        keepSearchingForJourneyUseCase.waitForJourney(
                quaneVan.journeyId,
                TimeUnit.MINUTES.toSeconds(5L)
        )
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(onError = ::onKeepSearchingError, onComplete = ::onKeepSearchingCompleted)
            .track()
    }

    /**
     * Errors are only logged; the prompt stays as it is.
     */
    private fun onKeepSearchingError(error: Throwable) {
        logger.log { "Error in keep_searching: ${error.message}" }
    }

    private fun onKeepSearchingCompleted() {
        logger.log { "keep_searching completed" }
    }

    private fun onActionEvent(event: ActionEvent) {
        // Only KeepSearching is acted on; any other event is ignored.
        when (event) {
            is ActionEvents.KeepSearching -> keepSearching()
        }
    }

    fun trackScreen() {
        // Sends the whole state object with the screen-viewed event.
        analyticsService.trackEvent(OptionItem.ScreenViewed(quaneVan))
    }

    fun endJourney() {
        endJourneySelectedUseCase.endJourney(quaneVan.journeyId)
    }

    /**
     * true formats the auction text with its highlight string and a bold StyleSpan; false returns
     * the plain string that the fragment also uses as its fallback.
     */
    fun buildDescription(withAuction: Boolean): CharSequence {
        return if (withAuction) {
            SpanFormatter.format(
                    resourcesProvider.getString(R.string.not_found_keep_searching_auction_dialog_description),
                    resourcesProvider.getString(
                            R.string.not_found_keep_searching_auction_dialog_description_highlight
                    ),
                    StyleSpan(Typeface.BOLD)
            )
        } else {
            resourcesProvider.getString(R.string.not_found_dialog_keep_searching_description)
        }
    }

    fun setDescription(description: CharSequence?) {
        // copy keeps the rest of the state and replaces only the description.
        updateState { state -> state.copy(description = description) }
    }

    fun loadDescription() {
        val stateOob = quaneVan.stateOob
        // Round-trips the out-of-band state map through JSON to read the auction params
        val auctionParams: AuctionParams? = if (stateOob != null) {
            val gson = Gson()
            // A parse failure reported as IllegalArgumentException, JsonParseException or
            // IOException yields null auction params, which selects the plain description.
            try {
                // The state map is first serialized to a JSON string, then read back as
                // AuctionParams by the type adapter.
                gson.getAdapter(TypeToken.get(AuctionParams::class.java))
                    .read(JsonReader(StringReader(gson.toJson(stateOob))))
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }
        // The auction text is chosen only when params were read and data() is non-null; for
        // example, a null stateOob gives null params, false, and the plain description.
        setDescription(description = buildDescription(auctionParams?.data() != null))
    }

    override fun onResumed() {
        super.onResumed()
        // Each resume re-centers the map on the pickup stop of this state.
        this.centerInMapPoint(MapPoint(quaneVan.pickUpStop.point))
        observeAccessibilityOptions()
        // Registered on every resume with this journey's id, and it routes events to
        // onActionEvent.
        ActionObserver.observe(
                loader = actionLoader,
                journeyId = quaneVan.journeyId,
                onActionEvent = ::onActionEvent
        )
    }
}
