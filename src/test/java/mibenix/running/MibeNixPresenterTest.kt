/*
 * Builds the riding presenter through LormeRiaModule.provideLormeRiaInteractor on a journey that
 * ridingSheet books and starts on the StandIn backend. The tests then check what reaches the view
 * and the backend. The view appends tags to shown and times to running or preparing, and the
 * navigator records dialogs and opened screens. Each test asserts on these lists after
 * rider.waitUntil. The tests cover the running clock and pause, a moped's preparation with its
 * hint, opening a car's trunk, and finishing or going back.
 */
package mibenix.running

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.journey.navigation.ActionButtonTooltipParams
import app.journey.navigation.Dialog
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey2.CyveZoCall
import app.journey2.TransitionError
import app.journey9.LormeRiaModule
import app.map.MapConfiguration
import app.map.MapPoint
import app.ui.TextResource
import booking.BookRequest
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import com.cydaza.movo.domain.configuration.AssetHint
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import journey.action.JourneyActionRepository
import journey.control.JourneyActionDispatcherImpl
import journey.control.JourneyStopperImpl
import journeytest.StandIn
import kotlinx.coroutines.flow.emptyFlow
import mibenix.action.MibeNixActionSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.ServiceType
import presentation.base.TtlState
import ride.commands.RideCommand
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.Collections

/**
 * The riding sheet of a shared vehicle, its presenter as LormeRiaModule (app.journey9) builds it over
 * the signed-in graph and the stand-in's ride: the ride's clock, or first the vehicle's preparation
 * with its hints; pausing and opening the trunk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class MibeNixPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val journeys = user.cyveZoRepository()
    /**
     * shown, running and preparing are wrapped in synchronizedList, unlike dialogs and opened, so
     * appends and reads from different threads do not interleave.
     */
    private val shown = Collections.synchronizedList(mutableListOf<String>())
    private val running = Collections.synchronizedList(mutableListOf<Long>())
    private val preparing = Collections.synchronizedList(mutableListOf<Long>())
    private val dialogs = mutableListOf<Dialog>()
    private val opened = mutableListOf<NavigationSource>()

    /**
     * Recording callbacks append a tag to shown, such as the state's simple class name, "hint"
     * plus the title, or "loading" plus the flag. Countdowns go to running or preparing, and the
     * other callbacks do nothing.
     */
    private val view = object : MibeNixView {
        override var state: TtlState = TtlState.EmptyState()
        override fun hideOutOfAreaTip() = Unit
        override fun showTip(tip: TextResource) { shown += "tip" }
        override fun showUnlockedHint(hint: AssetHint) { shown += "hint ${hint.title}" }
        override fun showPreparationScreen() { shown += "preparation" }
        override fun updatePreparationCountdown(currentTime: Long) { preparing += currentTime }
        override fun updateRunningCountdown(currentTime: Long) { running += currentTime }
        override fun centerMapToPosition(mapPoint: MapPoint, animated: Boolean) = Unit
        // Only the simple class name is kept, which is how tests match "Paused" or "Active".
        override fun setViewState(viewState: JourneyUiState) { shown += viewState.javaClass.simpleName }
        override fun showErrorDialog() { shown += "error" }
        override fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?) = Unit
        override fun showPauseControls() { shown += "pausing" }
        override fun showTransitionErrorDialog(transitionError: TransitionError) = Unit
        override fun setLoading(isLoading: Boolean) { shown += "loading $isLoading" }
        override fun showTrunkError() { shown += "trunk error" }
        override fun resetControls() = Unit
        override fun showAdvertisement(advertisement: Advertisement?) = Unit
        override fun showLoading() = Unit
        override fun showTooltip(tooltipParams: ActionButtonTooltipParams) = Unit
        override fun hideLoading() = Unit
        override fun showEmptyState() = Unit
        override fun hideEmptyState() = Unit
        override fun showApplyingConfiguration(applyingConfiguration: MapConfiguration) = Unit
        override fun setActionButtonEnabled(enabled: Boolean) = Unit
        override fun hideActionButton(type: Class<out ButtonModel>?) = Unit
        // Reports the sheet as expanded, with no height.
        override fun isBottomSheetExpanded() = true
        override fun getBottomSheetHeight(): Int? = null
        override fun showError() = Unit
        override fun hideError() = Unit
        override fun showHelpContact(helpContactConfiguration: ServiceType) = Unit
        override fun showActionButton(actionButtonUI: ButtonModel) = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /** A vehicle of the given kind booked and started on the stand-in; the sheet opens on its ride. */
    private fun ridingSheet(type: String, provider: String): Pair<MibeNixPresenter, String> {
        // Places the vehicle at 40.417, -3.703; the type and provider come from the caller.
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), type, provider, 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        // The journey id is read only after the booking completes, and the !! fails the test if no
        // journey is current.
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val id = journeys.currentAsState()!!.id
        // START is sent before the presenter exists, so the sheet opens on a ride that has already
        // started.
        journeys.performAction(id, RideCommand.START).blockingAwait()

        val app = rider.app.appComponent
        // The arguments are positional. The journeys repository feeds the stream, dispatcher,
        // stopper and call, so they all act on the journey booked above.
        val presenter = LormeRiaModule().provideLormeRiaInteractor(
            app.getReachability(),
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            JourneyActionDispatcherImpl(journeys, TrampolineSchedulers),
            app.getTickerScheduler(),
            RecordingAnalytics(),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) { dialogs += dialog }
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { opened += cyveZoUI }
            },
            JourneyStopperImpl(journeys, user.clearable(), TrampolineSchedulers),
            JourneyActionRepository(MibeNixActionSender(standIn.service(MibeNixActionApiDefinition::class)), TrampolineSchedulers),
            app.getClock(),
            CyveZoCall(journeys),
            object : AdBannerStore {
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
            TrampolineSchedulers,
        )
        // The view is attached before onResume, so the first view state reaches shown.
        presenter.setView(view)
        presenter.onResume()
        return presenter to id
    }

    @After
    fun close() = rider.close()

    @Test
    fun theRideCountsItsTimeAndPausesOnceConfirmed() {
        val (presenter, id) = ridingSheet("scooter", "movo")
        rider.waitUntil { running.isNotEmpty() }
        // The first recorded tag is the simple name of the first view state, expected to be
        // "Paused".
        assertEquals("Paused", shown.first())
        // The first running value must lie between 0 and 60 inclusive; the message prints the list
        // if it does not.
        assertTrue(running.toString(), running.first() in 0L..60L)

        presenter.openSettings()
        // openSettings only shows PauseConfirmationDialog; the pause itself happens on the call
        // below.
        assertTrue(dialogs.single() is PauseConfirmationDialog)
        presenter.pauseJourney() // the dialog's confirmation

        // The wait holds until the backend journey's state reads "paused".
        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "paused" }
        assertTrue(shown.toString(), "pausing" in shown)
        presenter.onDestroy()
    }

    @Test
    fun aMopedShowsItsPreparationAndHintsFirst() {
        val (presenter, _) = ridingSheet("moped", "cooltra")
        rider.waitUntil { preparing.isNotEmpty() }

        // For a cooltra moped, the order is the "Active" state, then the preparation screen, then
        // the helmet hint.
        assertEquals(listOf("Active", "preparation", "hint Take the helmet"), shown.take(3))
        // The preparation countdown starts between 50 and 60, and running is still empty at that
        // point.
        assertTrue(preparing.toString(), preparing.first() in 50L..60L)
        assertTrue(running.isEmpty())
        presenter.onDestroy()
    }

    @Test
    fun openingTheTrunkReachesTheVehicle() {
        val (presenter, id) = ridingSheet("car", "wible")
        rider.waitUntil { running.isNotEmpty() }

        // Starts the open-trunk action; loading flags and the backend's action list are checked
        // once loading ends.
        presenter.onOpenTrunkRequested()

        rider.waitUntil { "loading false" in shown }
        // "open_trunk" is the only action the backend journey received.
        assertEquals(listOf("open_trunk"), rider.backend.assetJourneys.getValue(id).actions)
        // Loading is set exactly once around the action, true then false.
        assertEquals(listOf("loading true", "loading false"), shown.filter { it.startsWith("loading") })
        presenter.onDestroy()
    }

    @Test
    fun finishingOpensTheRideDetailsAndBackAsksFirst() {
        val (presenter, id) = ridingSheet("scooter", "movo")
        rider.waitUntil { running.isNotEmpty() }

        presenter.openJourneyDetails() // MibeNixRunningFragment's finish button
        // The single opened screen is the details of this same journey.
        assertEquals(id, (opened.single() as NavigationSource.MibeNix.State.Details).journey.id)

        presenter.onNavigateBack() // the sheet's back press
        // Back does not leave the ride directly; it shows ActiveJourneyAlertDialog as the only
        // dialog.
        assertTrue(dialogs.single() is ActiveJourneyAlertDialog)
        presenter.onDestroy()
    }
}
