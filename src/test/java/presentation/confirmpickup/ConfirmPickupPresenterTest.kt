/*
 * Drives the confirm-pickup presenter through one session against the signed-in rider's real
 * journey-setup state, with hand-written fakes for what the flow reads. The fakes are a stop
 * lookup answering from a fixed point-to-place map, a proxied creation view that records its
 * user-check calls, and a navigator that records what it is asked to show. The origin and reject
 * reason are written into the setup before the presenter is built, so they are already there at
 * onEnter. After the drag and the confirm, the test reads the results back from that same setup
 * state, from the admin flags and from the recorded analytics.
 */
package presentation.confirmpickup

import app.flags.AdminFlag
import app.hosts.AdminFlagsImpl
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey3.JourneyStops
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import app.journey5.PickupReason
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import io.reactivex.Observable
import journey.JourneyEventDelegate
import journey.checkout.NordaVanView
import journey3.ErrorFStreamAdapter
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.SavedStateStore
import result.Result2
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy

/**
 * The pickup point is not precise: the sheet asks the rider to place it on the map; the point the
 * map stops at becomes the journey's origin and the journey is requested.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ConfirmPickupPresenterTest {

    /**
     * Makes a do-nothing implementation of interface T with a dynamic proxy whose every call
     * returns null, so calling a method with a primitive return type throws; T must be an
     * interface or Proxy rejects it.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun stop(name: String, point: Point) = Stop(name, null, point, null, type = null, route = null, meetingPoint = null)

    @Test
    fun theRiderMovesThePickupOnTheMapAndConfirmsIt() {
        val rider = SignedInRider()
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val gps = Point(40.4203, -3.7058)
        val corner = Point(40.4199, -3.7019)
        val setup = user.nordaVanActions()
        // Starts from the phone's own position as the origin; LOW_ACCURACY is the case under test,
        // and with it the subtitle expected after onEnter is the GPS-accuracy one.
        setup.setOrigin(NordaVanUILocation(stop = stop("Gran Via 1", gps)))
        setup.setRejectReason(PickupReason.LOW_ACCURACY)
        // The places at the map's points, as the stop lookup names them.
        val places = mapOf(gps to stop("Gran Via 1", gps), corner to stop("Calle de Alcala 42", corner))
        val stops = object : JourneyStops {
            override fun resolveJourneyStops(nordaVanUI: NordaVanUI) = Observable.empty<List<Stop>>()
            // getValue maps each point to its place, so selecting any point other than these two
            // throws NoSuchElementException inside the stream.
            override fun resolveStopStream(pointStream: Observable<Point>) =
                pointStream.map<Result2<Throwable, Stop>> { Result2.success(places.getValue(it)) }
            override fun findStop(locationIdentifier: String) = Observable.empty<Stop>()
        }
        val userChecks = mutableListOf<Any?>()
        // Every call returns null, the lambda's last expression; setUserCheck calls also record
        // their first argument, which the end of the test expects to be a single true.
        val creation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NordaVanView::class.java)) { _, method, args ->
            when (method.name) {
                "setUserCheck" -> userChecks.add(args[0])
                "getEvents" -> emptyFlow<Any>()
            }
            null
        } as NordaVanView
        val shown = mutableListOf<NavigationSource>()
        // The flag is switched on here, and the test expects confirming to leave it off.
        val adminFlags = AdminFlagsImpl(app.getAdminFlagResource() as admin.AdminFlagResource).apply { setFlagEnabled(AdminFlag.ForceNextConfirmPickup, true) }
        val analytics = RecordingAnalytics()
        // Arguments are positional, so their order must follow the constructor; the unused()
        // proxies fill the collaborators this flow is not expected to call.
        val presenter = ConfirmPickupPresenter(
            user.getNordaVanUI(),
            setup,
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
            },
            unused(),
            stops,
            unused(),
            user.journeyRefreshUseCase(),
            adminFlags,
            unused(),
            creation,
            app.getResourceProvider(),
            SavedStateStore(),
            unused(),
            ErrorFStreamAdapter(JourneyEventDelegate()),
            user.resultStateReader(),
            analytics,
            TrampolineSchedulers,
            unused(),
            user.errorBranchStreamSource(),
        )

        presenter.onViewReady()
        presenter.onEnter()
        assertEquals(rider.app.getString(R.string.confirm_pickup_gps_accuracy_subtitle), presenter.state.subtitle)
        presenter.onUserPointSelected(gps, userInitiated = false)
        assertEquals("Gran Via 1" to true, presenter.state.text to presenter.state.enabled)

        presenter.onUserPointSelected(corner, userInitiated = true)
        assertEquals("Calle de Alcala 42" to true, presenter.state.text to presenter.state.enabled)
        presenter.onConfirmPickup()

        // Read from the same NordaVan UI state the presenter was handed, which confirming has
        // written to.
        val origin = user.getNordaVanUI().value
        assertEquals(corner, origin.origin?.stop?.point)
        assertEquals(corner, origin.stops.first().point)
        // How far the rider moved it from where the phone placed them, in meters.
        assertEquals(333.0, origin.paymentState!!.distanceFromSelectedLocationInMt!!, 15.0)
        assertEquals(listOf<Any?>(true), userChecks)
        assertEquals(true, presenter.state.loading)
        assertEquals(false, adminFlags.isFlagEnabled(AdminFlag.ForceNextConfirmPickup))
        // Exactly one view event and one confirm-tap event, in that order; any other recorded
        // event fails the check.
        assertEquals(
            listOf("app-confirm_pickup_view", "app-confirm_pickup_confirm_tap"),
            analytics.events.map { it.name },
        )
        rider.close()
    }
}
