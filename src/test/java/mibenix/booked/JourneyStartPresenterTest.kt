package mibenix.booked

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.dialog.ConfirmationCancelDialog
import booking.cancelreason.CancelReasonDialog
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.tap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import start.StartApp
import toolbar.ui.HasToolbar
import javax.inject.Provider
import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.journey.navigation.Dialog
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey2.CyveZoCall
import app.map.MapPoint
import app.navigation2.Navigator2
import assets.AssetWalkingRouteUpdates
import booking.BookRequest
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import di.module.ServicesModule
import io.reactivex.Observable
import journey.action.JourneyActionRepository
import journey.control.JourneyActionDispatcherImpl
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
import paymentmethod.GetPaymentMethodInformation
import paymentmethod.PaymentMethodInformation
import presentation.base.TtlState
import productdetail.ProductDetailEvent
import productdetail.ProductDetailKey
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * The booked sheet of a shared vehicle, its presenter as ServicesModule builds it over the signed-in
 * graph and the stand-in's booking: the booked vehicle and its countdown, starting the ride at the
 * vehicle, and cancelling the booking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class JourneyStartPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The signed-in rider's user component. The !! fails construction if there is no current user.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    /**
     * This one repository books the asset and also backs the stream, dispatcher, updater and call
     * given to the presenter, so they all see the same booking.
     */
    private val journeys = user.cyveZoRepository()
    /**
     * Labels of view calls in the order the presenter made them. The tests match entries such as
     * "start true" and "cancel?".
     */
    private val shown = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Every countdown value the presenter shows, in seconds.
     */
    private val remaining = Collections.synchronizedList(mutableListOf<Long>())

    /**
     * A recording view with no UI. Only the calls the tests assert on leave a mark, and the rest
     * do nothing.
     */
    private val view = object : MibeNixBookedView {
        override var state: TtlState = TtlState.EmptyState()
        // Records the asset id so a test can compare it with the backend's booked asset.
        override fun showJourney(journey: Journey2) { shown += "journey ${journey.asset.id}" }
        override fun showJourneyInfo(journey: Journey2?) { shown += "kept" }
        // The sheet's cancel button leads here (see cancellingAsksThenEndsTheBooking), hence the
        // label "cancel?".
        override fun hideActions() { shown += "cancel?" }
        override fun showRemainingTime(seconds: Long) { remaining += seconds }
        override fun showTimeoutDialog(onAccept: () -> Unit) { shown += "expired" }
        // Records each change, so "start true" means the start action was enabled at some point.
        override fun setStartEnabled(isEnabled: Boolean) { shown += "start $isEnabled" }
        override fun setCancelEnabled(isEnabled: Boolean) = Unit
        override fun setCloseToAsset(isClose: Boolean) = Unit
        override fun showLoading(isLoading: Boolean) = Unit
        override fun showActionError() { shown += "error" }
        override fun showTootLoading(isLoading: Boolean) = Unit
        override fun showTootError() = Unit
        override fun showConnectionError() = Unit
        override fun hideError() = Unit
        override fun drawWalkingRoute(polyline: String) = Unit
        override fun moveCamera(point: MapPoint, animated: Boolean) = Unit
        override fun fitCameraToPoints(points: List<Point>) = Unit
        override fun renderAdBanner(advertisement: Advertisement?) = Unit
        override fun hideLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /**
     * Unlike the menu tests' version, this proxy answers null to every call instead of failing.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** A scooter booked on the stand-in, with the rider standing at it; the sheet opens on the booking. */
    private fun bookedSheet(): Pair<JourneyStartPresenter, String> =
        bookedPresenter().also { (presenter, _) ->
            presenter.setView(view)
            // The view must be attached before onStart, so the presenter has somewhere to render
            // the booking.
            presenter.onStart()
        }

    /** The booked sheet's presenter as ServicesModule builds it, over a scooter booked on the stand-in. */
    private fun bookedPresenter(): Pair<JourneyStartPresenter, String> {
        // A scooter with 75 battery is placed in the backend's assets before booking. The fragment
        // test looks for the text "75% battery".
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        // Blocks until the booking completes. currentAsState then gives the booked journey's id,
        // and the !! requires that a current journey exists.
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val id = journeys.currentAsState()!!.id
        // The device position is pinned to the asset's coordinates, so the rider counts as
        // standing at the vehicle.
        val here = Point(asset.latitude, asset.longitude)

        val app = rider.app.appComponent
        val module = ServicesModule()
        // Positional arguments. The view-state navigator writes into the user's view-state store,
        // which thePricesMoreInfoOpensTheVehiclesDetail reads back.
        val presenter = module.provideJourneyViewModel(
            module.provideViewStateNavigator(unused<Navigator2>(), user.viewStateWriter()),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) = Unit
            },
            app.getReachability(),
            object : AssetWalkingRouteUpdates { override fun getUpdates(asset: com.cydaza.movo.domain.asset.Asset) = Observable.never<app.route.Route>() },
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            RecordingAnalytics(),
            app.getTickerScheduler(),
            JourneyActionDispatcherImpl(journeys, TrampolineSchedulers),
            module.provideCyveZoUpdater(journeys, TrampolineSchedulers),
            JourneyActionRepository(MibeNixActionSender(standIn.service(MibeNixActionApiDefinition::class)), TrampolineSchedulers),
            object : position.GetDevicePositionUseCase {
                // Both position calls return the asset's point, whatever accuracy is asked for.
                override fun getLastKnownPosition() = here
                override fun getDevicePosition(requiredAccuracy: Float) = Observable.just(here)
            },
            CyveZoCall(journeys),
            object : GetPaymentMethodInformation { override fun execute() = PaymentMethodInformation(null) },
            app.getClock(),
            app.getResourceProvider(),
            object : AdBannerStore {
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
            TrampolineSchedulers,
        )
        // The journey id is returned with the presenter so tests can find the booking in
        // rider.backend.assetJourneys.
        return presenter to id
    }

    /** The home's part for a journey sheet: the presenter of each sheet and the toolbar. */
    class HostActivity : AppCompatActivity(), PresenterProvider, HasToolbar {
        /**
         * Must be filled before setup, since the sheet's presenter is served from it.
         */
        lateinit var presenters: Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
        /**
         * The toolbar is built lazily on the first getToolbar call, once the activity exists as a
         * context.
         */
        private val bar by lazy { Toolbar(this) }
        override fun getPresenterProviders() = presenters
        override fun getToolbar(): Toolbar = bar
    }

    /**
     * Held so close can tear the activity down. It stays null when a test never builds one.
     */
    private var host: ActivityController<HostActivity>? = null

    /** Clicks what shows text in a dialog's window. */
    private fun click(view: View, text: String) {
        // findViewsWithText collects every view under view whose text contains text, ignoring
        // case.
        val found = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Starts from the first visible match and walks up through its parents to the first
        // clickable view, itself included, then clicks it. first throws if nothing matches or
        // nothing is clickable.
        generateSequence(found.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        // Idles the main looper so the click's effects, such as the next dialog, run before the
        // caller looks for them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogOf(activity: HostActivity, type: Class<out DialogFragment>): View {
        // Each poll idles the main looper first, so a pending fragment transaction commits. The
        // dialog is looked up under its class name as its tag.
        rider.waitUntil { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.findFragmentByTag(type.name) != null }
        // Returns the dialog window's decor view, so texts and clicks are searched inside the
        // dialog and not the activity.
        return (activity.supportFragmentManager.findFragmentByTag(type.name) as DialogFragment).requireDialog().window!!.decorView
    }

    @After
    fun close() {
        // Runs the host down in order, pause, stop and destroy, before the rider is closed.
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun theSheetShowsTheBookedVehicleAndItsCancelGoesThroughBothDialogs() {
        // The fragment attaches the view and starts this presenter, so bookedSheet is not used
        // here.
        val (presenter, id) = bookedPresenter()
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        // The presenter map must be set before setup, because the fragment is served its presenter
        // from it.
        controller.get().presenters = mapOf(MibeNixBookedFragment::class.java to Provider<BasePresenter<*>> { presenter })
        val activity = controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            // commitNow adds the fragment synchronously, so the sheet exists when awaitText starts
            // polling.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, MibeNixBookedFragment()).commitNow()
        }

        assertTrue(activity.awaitText("75% battery").containsAll(listOf("Your vehicle is booked", "scooter", "75% battery")))
        // Tapping the sheet's button labelled movo_cancel_yes opens the confirmation dialog, and
        // then a second dialog for the reason.
        activity.tap(activity.getString(R.string.movo_cancel_yes))
        val confirmation = dialogOf(activity, ConfirmationCancelDialog::class.java)
        rider.waitUntil { StartApp.screenTexts(confirmation).contains("Cancel your booking?") }
        click(confirmation, activity.getString(R.string.movo_cancel_yes))
        val last = dialogOf(activity, CancelReasonDialog::class.java)
        rider.waitUntil { StartApp.screenTexts(last).contains("Cancel the booking of scooter") }
        click(last, activity.getString(R.string.movo_cancel_yes))

        // Only the second dialog's confirmation cancels the booking, which the backend then
        // records.
        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "cancelled" }
    }

    @Test
    fun theBookedVehicleCountsDownAndStartsAtIt() {
        val (presenter, id) = bookedSheet()
        // Waits for both a countdown value and the start action being enabled, which requires the
        // rider to be at the asset.
        rider.waitUntil { remaining.isNotEmpty() && "start true" in shown }
        val assetId = rider.backend.assetJourneys.getValue(id).asset.id
        // The first thing the view shows is the booked asset itself.
        assertEquals("journey $assetId", shown.first())
        // The stand-in holds a booking fifteen minutes.
        assertTrue(remaining.toString(), remaining.first() in 890L..900L)

        // The device position is at the asset, so starting goes through to the backend.
        presenter.startJourney()

        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "started" }
        // Ends the presenter so its work stops before teardown.
        presenter.onDestroy()
    }

    @Test
    fun thePricesMoreInfoOpensTheVehiclesDetail() {
        val (presenter, _) = bookedSheet()
        rider.waitUntil { shown.isNotEmpty() }

        // This call writes a ProductDetailEvent into the user's view-state store through the
        // view-state navigator.
        presenter.bookJourney() // the price's more-info

        // consumeState returns the event stored under ProductDetailKey, or null if none was
        // written.
        assertTrue(user.viewStateReader().consumeState<ProductDetailEvent>(ProductDetailKey::class) != null)
        presenter.onDestroy()
    }

    @Test
    fun cancellingAsksThenEndsTheBooking() {
        val (presenter, id) = bookedSheet()
        rider.waitUntil { shown.isNotEmpty() }

        presenter.hideJourneyActions() // the sheet's cancel button
        assertTrue(shown.toString(), "cancel?" in shown)
        presenter.requestCancel() // the dialog's confirmation

        // The cancel request reaches the backend, which marks the journey cancelled.
        rider.waitUntil { rider.backend.assetJourneys.getValue(id).state == "cancelled" }
        presenter.onDestroy()
    }
}
