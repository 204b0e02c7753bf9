package asset.journey.paused

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.journey.navigation.Dialog
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey2.AssetStateName
import app.journey2.CyveZoCall
import app.journey2.TransitionError
import assetui.Asset2
import booking.BookRequest
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import cyvezo.di.CyveZoModule
import journey.control.JourneyActionDispatcherImpl
import journey.control.JourneyStopperImpl
import journeyui.Journey2
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.TtlState
import ride.commands.RideCommand
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.Collections

/**
 * The paused sheet of a shared vehicle's ride, its presenter as CyveZoModule builds it over the
 * signed-in graph and the stand-in's ride: it counts the pause, resumes the ride, or goes on to
 * end it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class JourneyPausedPresenterTest {

    private val rider = SignedInRider()
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    /**
     * One repository serves the booking steps and every object wired into the presenter, so they
     * all see the same current journey.
     */
    private val journeys = user.cyveZoRepository()
    private val analytics = RecordingAnalytics()
    /**
     * Synchronized, as the view's writes and waitUntil's reads may happen on different threads.
     */
    private val shown = Collections.synchronizedList(mutableListOf<String>())
    private val elapsed = Collections.synchronizedList(mutableListOf<Long>())
    /**
     * A plain list, read only after onFinishTapped has returned.
     */
    private val opened = mutableListOf<NavigationSource>()

    private val view = object : JourneyPausedView {
        override var state: TtlState = TtlState.EmptyState()
        override fun setBannerVisible(visible: Boolean) = Unit
        override fun showTransitionError(transitionError: TransitionError) = Unit
        override fun showAsset(asset: Asset2) { shown += "asset ${asset.id}" }
        override fun showAdvertisement(advertisement: Advertisement?) = Unit
        override fun showElapsedTime(time: Long) { elapsed += time }
        override fun showErrorState() { shown += "error" }
        override fun hideSkeleton() = Unit
        override fun showLoading() { shown += "loading" }
        override fun setTitle(title: String) { shown += "title $title" }
        override fun showJourney(journeyUI: Journey2) { shown += "journey ${journeyUI.state}" }
        override fun hideLoading() { shown += "loaded" }
        override fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?) = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /** A movo scooter booked, started and paused on the stand-in; the sheet opens on it. */
    private fun pausedSheet(): Pair<JourneyPausedPresenter, String> {
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        // Each step blocks until it completes, so the ride is already paused before the presenter
        // is built; currentAsState supplies the journey id.
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val id = journeys.currentAsState()!!.id
        journeys.performAction(id, RideCommand.START).blockingAwait()
        journeys.performAction(id, RideCommand.PAUSE).blockingAwait()

        val app = rider.app.appComponent
        // The presenter gets the app's reachability, ticker scheduler, clock and resources, the
        // user's configuration source, and TrampolineSchedulers.
        val presenter = CyveZoModule().provideCyveZo(
            app.getReachability(),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                // Records each navigation request and ignores its display flags.
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { opened += cyveZoUI }
            },
            analytics,
            JourneyActionDispatcherImpl(journeys, TrampolineSchedulers),
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            app.getTickerScheduler(),
            JourneyStopperImpl(journeys, user.clearable(), TrampolineSchedulers),
            app.getClock(),
            CyveZoCall(journeys),
            app.getResourceProvider(),
            TrampolineSchedulers,
            object : AdBannerStore {
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                // Emits no banner state, so the ad store never changes what the sheet shows.
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
        )
        presenter.setView(view)
        presenter.viewWillAppear()
        // Waits for both the paused journey and a first elapsed time, so every test starts from a
        // sheet that has loaded and is counting.
        rider.waitUntil { "journey ${AssetStateName.PAUSED}" in shown && elapsed.isNotEmpty() }
        return presenter to id
    }

    @After
    fun close() = rider.close()

    @Test
    fun theSheetCountsThePauseAndResumesTheRide() {
        val (presenter, id) = pausedSheet()
        // The title and the current ride's asset id must be among what the view was told; the list
        // itself is the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("title Paused for", "asset ${journeys.currentAsState()!!.asset.id}")))
        // The first elapsed value shown is between 0 and 60, since the pause has only just begun.
        assertTrue(elapsed.toString(), elapsed.first() in 0L..60L)

        presenter.onResumeTapped()

        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "started" }
        assertEquals("app-as_journey_resume_tap", analytics.events.last().name)
        presenter.viewWillDisappear()
    }

    @Test
    fun aRefusedResumeShowsTheError() {
        val (presenter, id) = pausedSheet()
        // The ride is ended from elsewhere (another device) while the sheet still shows it paused.
        rider.backend.assetJourneys.getValue(id).state = "stopped"

        presenter.onResumeTapped()

        rider.waitUntil { "error" in shown }
        assertTrue(shown.toString(), shown.lastIndexOf("error") > shown.lastIndexOf("loading"))
        assertEquals("stopped", rider.backend.assetJourneys.getValue(id).state)
        presenter.viewWillDisappear()
    }

    @Test
    fun endingTheRideOpensTheStopConfirmation() {
        val (presenter, id) = pausedSheet()

        // Finishing asks the navigator to show the Stop state for this journey; single() fails if
        // anything else was opened.
        presenter.onFinishTapped()

        val stop = opened.single() as NavigationSource.MibeNix.State.Stop
        assertEquals(id, stop.journey.id)
        assertEquals("app-as_journey_finish_tap", analytics.events.last().name)
        presenter.viewWillDisappear()
    }
}
