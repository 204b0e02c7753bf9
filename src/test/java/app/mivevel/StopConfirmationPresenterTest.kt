package app.mivevel

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import analytics3.AnalyticsEvent
import app.ads2.AdTriggerEvent
import app.journey.navigation.Dialog
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.navigation2.WebNavigator
import app.ui.TextResource
import app.viewstate.InMemoryViewStateHolder
import app.webview2.StabilityMarker
import booking.BookRequest
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import com.cydaza.movo.domain.configuration.AssetHint
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.injector.SharedAppModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import journey.action.JourneyActionRepository
import journey.control.JourneyStopperImpl
import journeytest.StandIn
import journeyui.Journey2
import kotlinx.coroutines.flow.emptyFlow
import mibenix.action.MibeNixActionSender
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

/**
 * The stop confirmation of a shared vehicle's ride (the stop sheet's presenter, AccessibilityViewModel,
 * with the arguments app.travel.di.CyveZoModule gives it) over the signed-in graph and the stand-in's
 * ride: stopping ends the ride, unless the vehicle stands outside the area where it may not be left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class StopConfirmationPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The !! makes construction fail if getOrCreateCurrentUserComponent returns null.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val journeys = user.cyveZoRepository()
    private val analytics = RecordingAnalytics()
    /**
     * Labels are appended by the recording view in call order; the assertions read the list's
     * order, its membership and its last entry.
     */
    private val shown = mutableListOf<String>()

    /**
     * Only the calls that the tests assert on append a label; the rest do nothing, and getState2
     * always returns null.
     */
    private val view = object : MiveVelConfirmationView {
        override var state: TtlState = TtlState.EmptyState()
        // The onPositive callback is dropped, so the out-of-zone dialog's action never runs here.
        override fun showOutOfZoneDialog(onPositive: () -> Unit) { shown += "out of zone info" }
        override fun hideActions() { shown += "actions hidden" }
        override fun hideOpenTrunkProgress() = Unit
        override fun showActions() { shown += "actions" }
        override fun showJourneyHeader(image: String?, title: String?, subtitle: String?, actionText: String?) = Unit
        // Neither callback of the confirmation dialog is called, and only the label is recorded.
        override fun showConfirmationDialog(title: TextResource, description: TextResource, onPositive: () -> Unit, onNegative: () -> Unit) { shown += "confirm" }
        override fun showAdvertisement(advertisement: Advertisement?) = Unit
        override fun hideSpinner() = Unit
        override fun showOutOfZoneActionButton(icon: Int, onPositive: () -> Unit, moreInfoResId: Int, onMoreInfo: () -> Unit) { shown += "out of zone blocked" }
        override fun showMibeNixJourney(mibeNixJourneyUI: Journey2) = Unit
        override fun setLoading(isLoading: Boolean) = Unit
        override fun setIconVisible(isVisible: Boolean) = Unit
        override fun resetPanel() = Unit
        override fun showPrelockedHint(assetHint: AssetHint) = Unit
        override fun showTip(tip: TextResource) { shown += "out of zone tip" }
        override fun hideOutOfZoneTip() = Unit
        override fun hideLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /** A scooter parked at the given place, booked and ridden on the stand-in; the stop sheet opens on its ride. */
    private fun stopSheet(latitude: Double, longitude: Double): Pair<AccessibilityViewModel, String> {
        // The asset gets a fresh id and the given coordinates and is added to the backend before
        // booking, so the booking refers to an asset that exists.
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", latitude, longitude, 75)
            .also { rider.backend.assets.add(it) }
        // Booking must come first, because the current journey, and with it the id, is only read
        // after the booking completes.
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val id = journeys.currentAsState()!!.id
        // Starting the ride puts the backend journey in the started state, which the out-of-zone
        // test expects to remain unchanged.
        journeys.performAction(id, RideCommand.START).blockingAwait()
        // What the journey navigator keeps for the sheet when it shows NavigationSource.MibeNix.State.Stop.
        val configuration = user.mibeNixConfigurationSource().getConfiguration(Point(40.417, -3.703)).blockingFirst()
        val viewStates = InMemoryViewStateHolder().apply {
            // The presenter reads this saved state for its journey, so it is saved before the
            // presenter is built, with RUNNING as the source.
            saveState(MiveVelConfirmationView::class, MiveVelConfirmationViewState(Journey2(journeys.currentAsState()!!, configuration), MiveVelSource.RUNNING))
        }

        val app = rider.app.appComponent
        // The navigator, the web navigator and the ad banner store are no-op objects, so only the
        // view, the analytics and the backend record effects.
        val presenter = AccessibilityViewModel(
            app.getReachability(),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) = Unit
            },
            analytics,
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            JourneyStopperImpl(journeys, user.clearable(), TrampolineSchedulers),
            viewStates,
            object : WebNavigator {
                override fun openLink(url: String) = Unit
                override fun openUrl(title: TextResource?, url: String, authenticated: Boolean, eventOnOpen: AnalyticsEvent?, eventOnClose: AnalyticsEvent?, webAlertConfig: StabilityMarker?) = Unit
            },
            app.getDevicePositionResource(),
            SharedAppModule().providesHelpInAppUrlResource(app.getSupportUrlBuilder(), user.mibeNixConfigurationSource()),
            SharedAppModule().providesMibeNixNordaVanState(journeys, user.melvoVelCreationStore()),
            JourneyActionRepository(MibeNixActionSender(standIn.service(MibeNixActionApiDefinition::class)), TrampolineSchedulers),
            object : AdBannerStore {
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
            TrampolineSchedulers,
        )
        // The view is attached before viewWillAppear so that the first labels, such as "actions"
        // or the tip, land in shown.
        presenter.setView(view)
        presenter.viewWillAppear()
        return presenter to id
    }

    @After
    fun close() = rider.close()

    @Test
    fun stoppingEndsTheRide() {
        // The scooter stands at the same point that the configuration was fetched for.
        val (presenter, id) = stopSheet(40.417, -3.703)
        // Inside the area, appearing shows only the actions, with no tip.
        assertEquals(listOf("actions"), shown)

        presenter.onStopPressed()

        // The stop is checked on the backend by polling until this ride's state is "stopped", not
        // by reading it once.
        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "stopped" }
        assertEquals(listOf("actions", "actions hidden"), shown)
        // The first recorded analytics event is the stop tap.
        assertEquals("app-as_stop_tap", analytics.events.first().name)
        presenter.viewWillDisappear()
    }

    @Test
    fun aScooterOutsideTheAreaCannotBeLeftThere() {
        // Parked north of the region's riding area.
        val (presenter, id) = stopSheet(40.45, -3.70)
        // The tip is already shown on appearing, before any tap; the contents of shown become the
        // failure message.
        assertTrue(shown.toString(), "out of zone tip" in shown)

        presenter.onStopPressed()

        // Pressing stop ends on the blocked out-of-zone button instead of hiding the actions.
        assertEquals("out of zone blocked", shown.last())
        // The backend ride stays "started", so the stop press did not end it.
        assertEquals("started", rider.backend.assetJourneys.getValue(id).state)
        presenter.viewWillDisappear()
    }
}
