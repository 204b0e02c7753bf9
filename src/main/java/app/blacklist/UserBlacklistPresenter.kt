/*
 * Presents the blacklist info screen and keeps the map centred on the device. When the view is
 * created, it uses a saved view state or fetches the blacklist status, and falls back to the
 * journey screen when no info exists or the fetch fails; it then tracks analytics and shows the
 * message. On start, a coarse or fine permission triggers a one-shot position fetch with a 3
 * second timeout, and success or failure then starts continuous updates, which onResume also
 * starts. Pause clears both subscription bags, and stop hides further updates by clearing
 * isVisible.
 */
package app.blacklist

import analytics3.AnalyticsTrackerBase
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.user.UserBlacklistInformation
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import deviceposition.GetDevicePositionUseCase
import app.user.UserFetcher
import app.journey.state2.NavigationSource
import location.LocationState as LocationPermissionStatus
import logging.logger
import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.MvpPresenter
import result.Result2
import outcome.asFailure
import outcome.asSuccess
import app.reachability.Reachability
import reactive.BoundsSubject
import reactive.DisposableBag
import reactive.addTo
import disposables.addTo
import scheduling.TickerScheduler
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import app.threading.observeOnObservableMain
import app.ui.TextResource
import user.UserBlacklistStatus
import app.viewstate.ViewStateReader
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class UserBlacklistPresenter(
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: ContactFormNavigator,
    private val getDeviceLocationStatus: LocationStateSource,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
    private val stateLoader: ViewStateReader,
    private val getUserBlacklistStatus: UserFetcher,
    private val cyveZoNavigator: JourneyNavigator,
    private val timeMachine: TickerScheduler,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability
) : MvpPresenter<BlacklistView>(reachability) {

    /**
     * Set only by the onViewCreated callback; reading it through userBlacklistState before the state
     * loads throws.
     */
    private lateinit var userBlacklistViewState: UserBlacklistViewState
    private var mapReady = false
    /**
     * The most recent position, from either the one-shot fetch or continuous updates; onResume
     * redraws it on the map.
     */
    private var lastPoint: Point? = null
    /**
     * Receives every point that updatePoint shows on the map.
     */
    private val lastPointSubject: BoundsSubject<Point> = BoundsSubject()
    /**
     * Holds the permission check and the one-shot fetch; it is cleared on pause.
     */
    private val disposables: DisposableBag = DisposableBag()
    /**
     * Holds only the continuous position subscription, so that subscription can be replaced
     * without cancelling the others.
     */
    private val positionDisposables: DisposableBag = DisposableBag()
    /**
     * Set to false on stop and true on resume; while false, continuous updates still record
     * lastPoint but are not shown.
     */
    private var isVisible = true

    fun canLoadMap(): Boolean {
        return mapReady
    }

    fun userBlacklistState(): UserBlacklistInformation {
        return userBlacklistViewState.information
    }


    override fun onViewCreated() {
        super.onViewCreated()
        // The state is stored before it is shown, because showBlacklistInfo reads it through
        // userBlacklistState.
        loadViewState { userBlacklistViewState = it; showBlacklistInfo() }
    }

    fun loadViewState(callbackLoaded: (UserBlacklistViewState) -> Unit) {

        // A state saved under the BlacklistView key is consumed and handed to the callback
        // synchronously, skipping the fetch.
        stateLoader.consumeState<UserBlacklistViewState>(BlacklistView::class)?.let {
            callbackLoaded.invoke(it)
            return
        }

        // This subscription goes into the base presenter's disposeBag, not the bags onPause
        // clears, so pausing does not cancel the fetch.
        getUserBlacklistStatus()
            .subscribeBy(::onBlacklistError) { onBlacklistLoaded(callbackLoaded, it) }
            .addTo(disposeBag)

    }

    private fun onBlacklistLoaded(callbackLoaded: (UserBlacklistViewState) -> Unit, status: UserBlacklistStatus) {
        // A status without info is treated like a failed fetch: the user is sent to the journey
        // screen and the callback never runs.
        status.info?.let { callbackLoaded.invoke(UserBlacklistViewState(it)) }
            ?: cyveZoNavigator.showCyveZo(NavigationSource.Default)
    }

    private fun onBlacklistError(error: Throwable) {
        cyveZoNavigator.showCyveZo(NavigationSource.Default)
    }

    fun showBlacklistInfo() {
        // The view event is tracked even when there is no message to show.
        analyticsService.trackEvent(BlacklistAnalyticsEvent.InfoViewed(userBlacklistState().reason))
        userBlacklistState().message?.let { view?.showUserBlacklistInfo(it.toState()) }
    }

    fun onContactButtonTapped() {
        analyticsService.trackEvent(BlacklistAnalyticsEvent.ContactButtonTapped(userBlacklistState().reason))
        // Without a message, the tap is still tracked but no form opens.
        userBlacklistState().message?.let {
            val title = TextResource(it.title)
            navigator.openContactForm(it.contactFormUrl, title)
        }
    }

    override fun onResume() {
        super.onResume()
        logger(this).debug { "onFitMapButtonTapped" }
        isVisible = true
        // This restarts updates that onPause cleared, and the cached lastPoint is redrawn right
        // away with animation.
        subscribeToDevicePositionUpdates()
        lastPoint?.let { updatePoint(it) }
    }

    override fun onStart() {
        super.onStart()
        checkLocationPermission()
    }

    private fun subscribeToDevicePositionUpdates() {

        logger(this).debug { "subscribeToDevicePositionUpdates" }
        val locationUpdates = locationUpdates()
        val timeoutResultOfPoint = pointsWithTimeout()

        // Drop the previous subscriptions before subscribing again
        positionDisposables.clear()
        // The 3 second timer yields a TimeoutException failure only if no position arrives first;
        // takeUntil drops it once a position emits. For example, a fix at 1s discards the timer,
        // while no fix by 3s emits one failure, which onLocationResult ignores.
        Observable.merge(timeoutResultOfPoint.takeUntil(locationUpdates), locationUpdates)
            .subscribeBy(::onLocationError) { onLocationResult(it) }
            .addTo(positionDisposables)
    }

    private fun onLocationResult(result: Result2<TimeoutException, Point>) {

        if (result is Result2.Success)
            updatePoint(result.success)
    }

    private fun onLocationError(error: Throwable) {
        logger(this).error { error.toString() }
    }

    private fun locationUpdates(): Observable<Result2<TimeoutException, Point>> =
        getDevicePositionUseCase.getDevicePosition(100f)
            .doOnNext { lastPoint = it }
            .filter { isVisible }
            .map { it.asSuccess() }

    private fun pointsWithTimeout(): Observable<Result2<TimeoutException, Point>> =
        timeMachine.timerLegacy(3L, TimeUnit.SECONDS)
            .map { TimeoutException().asFailure() }

    private fun checkLocationPermission() {
        getDeviceLocationStatus.execute()
            .subscribeBy({ logger(this).debug { "checkLocationPermission - onError" } }) { locationPermissionStatus ->
                when (locationPermissionStatus) {
                    // Only coarse or fine permission starts a fetch; any other status leaves the
                    // screen unchanged.
                    LocationPermissionStatus.COERCE, LocationPermissionStatus.FINE -> fetchDevicePosition()
                    else -> {
                    } // stay in current view
                }
            }
            .addTo(disposables)
    }

    override fun onPause() {
        super.onPause()
        logger(this).debug { "OnPause" }
        // Clearing both bags stops permission and position work while paused; onResume subscribes
        // to continuous updates again.
        disposables.clear()
        positionDisposables.clear()
    }

    override fun onStop() {
        super.onStop()
        isVisible = false
    }

    /**
     * If [GetDevicePositionUseCase] provides a [Point] within 3 secs, the map is moved to it.
     * Either way, location updates are subscribed afterwards.
     */
    fun fetchDevicePosition() {

        // With take(1) and a 3 second timeout on the IO scheduler, this is a single attempt:
        // either the first point or a TimeoutException reaching onPointError.
        val locationUpdates = getDevicePositionUseCase.getDevicePosition(Long.MAX_VALUE.toFloat())
            .take(1)
            .timeout(3L, TimeUnit.SECONDS, threadScheduler.getIoScheduler())

        // Results are delivered on the main thread before they touch the view.
        locationUpdates.observeOnObservableMain(threadScheduler)
            .subscribeBy(::onPointError) { onPointReceived(it) }
            .addTo(disposables)
    }

    private fun onPointReceived(position: Point) {
        lastPoint = position
        // The first fix moves the map without animation; later points animate by default.
        updatePoint(position, false)
        subscribeToDevicePositionUpdates()
    }

    private fun onPointError(error: Throwable) {
        // A timeout or other error still starts continuous updates, so the map follows the device
        // once a position arrives.
        subscribeToDevicePositionUpdates()
    }

    private fun updatePoint(position: Point, animate: Boolean = true) {
        // The subject is notified before the map moves, for every point shown, whether animated or
        // not.
        lastPointSubject.emit(position)
        showPointOnMap(position, animate)
    }

    private fun showPointOnMap(position: Point, animate: Boolean) {
        view?.moveMapTo(MapPoint(position), animate, MapZoomLevel.DEFAULT)
    }
}
