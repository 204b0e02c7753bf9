/*
 * Turns the incoming WelvoLorEvent into a FormAction for the view and routes action clicks to
 * analytics, the journey navigator or the deeplink router. It also keeps the map centred on the
 * device. On start it checks the location status, and a FINE or COERCE status fetches one position
 * with a 3-second limit. That fetch centres the map without animation and then starts a continuous
 * position stream, which onResume also starts. Two disposable groups split the lifetimes:
 * disposables is cleared on stop, while positionDisposables survives until destroy.
 */
package syrevan

import actions.NavigationAction
import analytics3.AnalyticsTrackerBase
import android.net.Uri
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import deviceposition.GetDevicePositionUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.journey.state2.NavigationSource
import location.LocationState as LocationStatus
import app.session2.LocationStateSource
import logging.Logger
import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.MvpPresenter
import result.Result2
import result.Result2.Companion.failure
import result.Result2.Companion.success
import app.navigation5.DeeplinkRouter
import scheduling.TickerScheduler
import app.threading.observeOnObservableMain
import reactive.BoundsSubject
import app.threading.SchedulersProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class SyreVanPresenter(
    private val analyticsService: AnalyticsTrackerBase,
    private val getDeviceLocationStatus: LocationStateSource,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
    private val cyveZoNavigator: JourneyNavigator,
    private val appRouter: DeeplinkRouter,
    private val timeMachine: TickerScheduler,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability
) : MvpPresenter<NotificationBadge>(reachability) {

    /**
     * Emptied on stop and on destroy with clear, not dispose, so later subscriptions can still be
     * added to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the current position stream. subscribeToPositions clears it before adding a new
     * one, and apart from that only onDestroy clears it.
     */
    private val positionDisposables = CompositeDisposable()
    private var positionSubject: BoundsSubject<Point> = BoundsSubject()
    /**
     * Latest device position from either the one-shot fetch or the stream. It is updated even
     * while paused and replayed on resume.
     */
    private var lastPoint: Point? = null
    /**
     * False between onPause and onResume. Positions arriving then only refresh lastPoint and do
     * not move the map.
     */
    private var isVisible: Boolean = true

    fun getBackEnabled(): Boolean = false

    override fun onStart() {
        super.onStart()
        checkLocationPermission()
    }

    override fun onStop() {
        super.onStop()
        // Ends the status check and the one-shot fetch; onStart subscribes them again.
        disposables.clear()
    }

    fun applyArguments(arguments: WelvoLorEvent) {
        showArguments(arguments)
    }

    /**
     * Tracks the click only when the action has a trackingName. The set-address id opens the
     * navigator and skips any deeplink. Other actions route their deeplink if they have one and
     * otherwise do nothing more.
     */
    fun onActionClick(action: FormAction.Action) {
        action.trackingName?.let { analyticsService.trackEvent(SyreVanEvent.ActionClicked(it)) }
        if (action.id == NavigationAction.OPEN_SET_ADDRESS_ACTION_ID.key) {
            cyveZoNavigator.showCyveZo(NavigationSource.DestinationSelection)
            return
        }
        action.deeplink?.let { appRouter.routeInternally(uri = Uri.parse(it)) }
    }

    fun navigateBack() {
        cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
    }

    override fun onResume() {
        super.onResume()
        Logger[this].debug { "onFitMapButtonTapped" }
        isVisible = true
        // Restarting the stream and then replaying the cached point moves the map, with animation,
        // to the last known spot before a new fix arrives.
        subscribeToPositions()
        lastPoint?.let(::updatePoint)
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The position stream is also cleared here, since onStop leaves it running.
        Logger[this].debug { "OnPause" }
        disposables.clear()
        positionDisposables.clear()
    }

    private fun showArguments(arguments: WelvoLorEvent) {
        // If no view is attached, the state is dropped.
        view?.onStateChanged(state = WelvoLorViewModel.create(arguments))
    }

    private fun updatePoint(point: Point, animated: Boolean = true) {
        // Every shown point is first emitted to positionSubject, and the map then animates unless
        // told otherwise.
        positionSubject.emit(point)
        showPoint(point = point, animated)
    }

    private fun showPoint(point: Point, animated: Boolean) {
        view?.animateMapTo(
            mapPoint = MapPoint(point),
            animated = animated,
            zoomLevel = MapZoomLevel.DEFAULT
        )
    }

    private fun checkLocationPermission() {
        getDeviceLocationStatus.execute()
            .subscribeBy(
                onError = {
                    Logger[this].debug { "checkLocationPermission - onError" }
                },
                onNext = { locationStatus: LocationStatus ->
                    when (locationStatus) {
                        // Only these two statuses start a fetch, and each such status the source
                        // emits starts another one.
                        LocationStatus.FINE,
                        LocationStatus.COERCE -> fetchCurrentLocation()

                        else -> Unit
                    }
                }
            ).addTo(disposables)
    }

    private fun fetchCurrentLocation() {
        // The accuracy demanded here is far looser than the stream's 100. take(1) ends after the
        // first fix, and the timeout on the IO scheduler turns a missing fix into onError.
        val currentLocation = getDevicePositionUseCase.getDevicePosition(requiredAccuracy = 9.223372E18F)
            .take(1)
            .timeout(3L, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
        // Success and failure both start the stream. On success the map jumps to the first fix
        // without animation.
        currentLocation.observeOnObservableMain(scheduler = threadScheduler)
            .subscribeBy(
                onError = {
                    subscribeToPositions()
                },
                onNext = {
                    lastPoint = it
                    updatePoint(point = it, animated = false)
                    subscribeToPositions()
                }
            ).addTo(disposables)
    }

    private fun subscribeToPositions() {
        Logger[this].debug { "subscribeToDevicePositionUpdates" }

        // doOnNext comes before the filter, so lastPoint keeps tracking positions while the screen
        // is hidden.
        val positionStream: Observable<Result2<TimeoutException, Point>> =
            getDevicePositionUseCase.getDevicePosition(requiredAccuracy = 100F)
                .doOnNext { point -> lastPoint = point }
                .filter { isVisible }
                .map { success(it) }

        // Emits a timeout failure only if no position arrives first
        val timeoutStream: Observable<Result2<TimeoutException, Point>> = timeMachine.timerLegacy(
            delay = 3,
            timeUnit = TimeUnit.SECONDS
        )
            .map<Result2<TimeoutException, Point>> { failure(TimeoutException()) }
            .takeUntil(positionStream)

        // Clears only the earlier position stream subscription. Repeated calls from onResume and
        // fetchCurrentLocation therefore leave only one active position stream.
        positionDisposables.clear()

        // Timeout failures are ignored, so without any position the map stays where it was. An
        // error is only logged and ends this stream until the next call.
        Observable.merge(timeoutStream, positionStream)
            .subscribeBy(
                onError = { e ->
                    Logger[this]
                        .error { e.toString() }
                },
                onNext = { result ->
                    when (result) {
                        is Result2.Success -> updatePoint(point = result.success)
                        is Result2.Failure -> Unit
                    }
                }
            )
            .addTo(positionDisposables)
    }
}
