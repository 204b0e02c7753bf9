/*
 * Checks the presenter that JourneyPresentationModule.provideCyveZoPresenter builds, using a
 * hand-made view and navigator that record what they receive. The first test parses a refused
 * estimate body with Gson and maps it to form state with SyreVanMapper. It passes that state in
 * through applyArguments, taps the one action, and checks the navigator and the analytics. The
 * second test feeds permission changes through a PublishSubject and calls setView, onStart and
 * onResume in that order. It then emits a fine-location grant and expects one map move to the
 * rider. Collaborators a test does not exercise are interface proxies that answer every call with
 * null.
 */
package syrevan

import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.map.MapPoint
import app.map.MapZoomLevel
import app.navigation5.DeeplinkRouter
import app.session2.LocationStateSource
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.google.gson.Gson
import com.cydaza.rider.domain.deviceposition.model.Point
import connectivity.Reachability
import deviceposition.GetDevicePositionUseCase
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import location.LocationState
import app.threading.SchedulersProvider
import estimate.api.ErrorResponseApiModel
import estimation.EstimationError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import quanevan.JourneyPresentationModule
import scheduling.TickerScheduler
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import java.lang.ref.Reference
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * A refused estimate opens the estimation-error sheet (NavigationSource.SyreVan) with the server's
 * explanation, and its action takes the rider to the address search; the presenter as
 * JourneyPresentationModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class SyreVanPresenterTest {

    /**
     * Builds a java.lang.reflect.Proxy of interface T whose every method returns null, so an
     * untouched collaborator can fill a constructor slot. T must be an interface, or
     * newProxyInstance throws. A called method that returns a primitive would throw a
     * NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aRefusedEstimateShowsTheServersExplanationAndItsActionOpensTheAddressSearch() {
        // The estimate refused as the estimate client hands it on (EstimationError.Rejected of the
        // answer's error body), which the journey navigator shows as NavigationSource.SyreVan.
        val body = """{"error": {"title": "No service here", "message": "We don't pick up at this address yet.",
            "custom_action": {"action_id": "open_set_address", "text": "Change address", "style": "primary", "track_id": "change_address"}}}"""
        val refused = NavigationSource.SyreVan(EstimationError.Rejected(Gson().fromJson(body, ErrorResponseApiModel::class.java).error.toDomain()))

        // Every navigation source the navigator is asked to show, in call order, checked after the
        // tap.
        val shown = mutableListOf<NavigationSource>()
        val analytics = RecordingAnalytics()
        // Only analytics, the navigator and the trampoline schedulers are real here. Location,
        // device position, deeplinks, ticker and reachability are null-answering proxies, so this
        // test expects the refused-estimate path not to depend on them.
        val presenter = JourneyPresentationModule().provideCyveZoPresenter(
            analytics, unused<LocationStateSource>(), unused<GetDevicePositionUseCase>(),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                // Records the source passed in; showImmediate and forceReplace are ignored.
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
            },
            unused<DeeplinkRouter>(), unused<TickerScheduler>(), TrampolineSchedulers, unused<Reachability>(),
        )
        // Each form state the presenter pushes to the view, in order.
        val states = mutableListOf<FormAction>()
        // A view that records pushed states and drops everything else; getState2 answers null for
        // every name.
        val view = object : NotificationBadge {
            override fun onStateChanged(state: FormAction) { states.add(state) }
            override fun animateMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) = Unit
            override fun hideLoading() = Unit
            override var state: TtlState = TtlState.InitialState()
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // The presenter holds its view weakly (a screen holds it in the app): kept here until the end.
        presenter.setView(view)

        // SyreVanMapper turns the rejected error into the form state that is given to the
        // presenter as its arguments.
        presenter.applyArguments(SyreVanMapper.toState(refused.error))
        // single() fails unless exactly one state was pushed, so a second render or none at all
        // fails here.
        val sheet = states.single()
        // Title and message are compared as one pair, so a mismatch reports both.
        assertEquals("No service here" to "We don't pick up at this address yet.", sheet.title to sheet.message)
        assertEquals(listOf("Change address"), sheet.actions.map { it.text })

        // Taps the only action, which came from the body's custom_action with action_id
        // open_set_address.
        presenter.onActionClick(sheet.actions.single())
        // The tap is expected to cause exactly one navigation, to DestinationSelection.
        assertEquals(listOf<NavigationSource>(NavigationSource.DestinationSelection), shown)
        // The list holds every event tracked since construction, so this also shows that nothing
        // was tracked before the tap.
        assertEquals(listOf("app-estimation_error_action_tap"), analytics.events.map { it.name })
        Reference.reachabilityFence(view)
    }

    @Test
    fun aLocationPermissionGrantedWhileTheSheetShowsMovesTheMapToTheRider() {
        // A PublishSubject replays nothing to late subscribers, so only values emitted after
        // onResume has run can reach the presenter.
        val permission = PublishSubject.create<LocationState>()
        val rider = Point(40.4168, -3.7038, 0f)
        val presenter = JourneyPresentationModule().provideCyveZoPresenter(
            RecordingAnalytics(),
            object : LocationStateSource {
                // Both the observing call and the one-shot call return the same subject, so
                // whichever one the presenter uses sees the grant.
                override fun observeLocationState(): Observable<LocationState> = permission
                override fun execute(): Observable<LocationState> = permission
            },
            object : GetDevicePositionUseCase {
                // With no last known position, a map move can only come from getDevicePosition.
                override fun getLastKnownPosition(): Point? = null
                // The one-shot fix finds the rider; the continuous updates have none yet.
                override fun getDevicePosition(requiredAccuracy: Float): Observable<Point> =
                    if (requiredAccuracy == 100F) Observable.never() else Observable.just(rider)
            },
            unused<JourneyNavigator>(), unused<DeeplinkRouter>(),
            object : TickerScheduler by unused<TickerScheduler>() {
                // Every other ticker method is delegated to a null proxy. timerLegacy never emits,
                // so no timed work fires during the test.
                override fun timerLegacy(delay: Long, timeUnit: TimeUnit): Observable<Long> = Observable.never()
            },
            object : SchedulersProvider by TrampolineSchedulers {
                // Main-thread work still runs on the trampoline, but IO work goes to the real io()
                // pool.
                override fun getIoScheduler() = Schedulers.io()
            },
            unused<Reachability>(),
        )
        // Each map point the view is asked to animate to.
        val moves = mutableListOf<MapPoint>()
        val view = object : NotificationBadge {
            override fun onStateChanged(state: FormAction) = Unit
            override fun animateMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) { moves.add(mapPoint) }
            override fun hideLoading() = Unit
            override var state: TtlState = TtlState.InitialState()
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // setView, onStart and onResume run in the screen's lifecycle order, all before the
        // permission changes.
        presenter.setView(view)
        presenter.onStart()
        presenter.onResume()

        // The fine-location grant is the only event that should lead to the move.
        permission.onNext(LocationState.FINE)

        // Exactly one move is expected, to the point from the one-shot fix, since the 100F branch
        // never emits.
        assertEquals(listOf(MapPoint(rider)), moves)
        Reference.reachabilityFence(view)
    }
}
