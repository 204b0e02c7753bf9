/*
 * Drives the booked-journey screen. It listens to journey state updates for the cached asset and
 * keeps the latest one in currentJourney. Each update refreshes the view, restarts the booking
 * countdown and re-checks, from the device position, whether the start button may be enabled.
 * Start, cancel, toot, checkout and terminate are sent as Rx calls whose error handlers restore
 * the buttons and show errors. onStart subscribes to the state streams, onStop clears the timer
 * and the position check, and viewWillAppear/viewWillDisappear start and clear the banner ads that
 * QuaneVanCollector renders.
 */
package mibenix.booked

import mibenix.running.ActiveJourneyAlertDialog
import ads.banner.AdBannerStore
import ads.banner.BannerState
import app.ads2.AdTriggerEvent
import advertising.Advertisement
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import app.journey2.AssetState
import app.journey2.AssetStateName
import app.journey2.AssetStateProvider
import mibenix.checkout.CheckoutAnalyticsEvent
import assetdetail.createAssetDetail
import clock.Clock
import assetui.Asset2 as Asset
import com.cydaza.rider.data.extension.isNetworkFailure
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import deviceposition.GetDevicePositionUseCase
import app.view.GeoUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import journeyui.Journey2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import app.map.MapConfiguration
import app.map.MapPoint
import assets.AssetWalkingRouteUpdates as GetAssetWalkingRouteUpdates
import ride.commands.RideCommand
import journey.control.JourneyActionDispatcher
import journey.control.JourneyCanceller
import paymentmethod.GetPaymentMethodInformation
import mvp.MvpPresenter
import connectivity.Reachability
import resources.ResourceProvider
import app.route.Route as WalkingRoute
import io.reactivex.disposables.CompositeDisposable
import disposables.addTo
import journey.action.JourneyActionHandler
import journey.action.model.JourneyAction as JourneyActionType
import presentation.base.ServiceType
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.CyveZo
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZoStream
import eltarex.EltaRexDialog
import scheduling.TickerScheduler
import scheduling.isNull
import java.util.concurrent.TimeUnit

/**
 * reachability is only handed to the base presenter. In this class, navigator is used only to open
 * checkout, and cyveZoNavigator only to show dialogs.
 */
class JourneyStartPresenter(
    reachability: Reachability,
    private val navigator: PickSuggestionState,
    private val cyveZoNavigator: JourneyNavigator,
    private val getAssetWalkingRouteUpdates: GetAssetWalkingRouteUpdates,
    private val analyticsService: AnalyticsTrackerBase,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val sendMovoActionUseCase: JourneyActionDispatcher,
    private val cancelMovoJourney: JourneyCanceller,
    private val sendMibeNixAction: JourneyActionHandler,
    private val getDevicePosition: GetDevicePositionUseCase,
    private val getCachedASState: AssetStateProvider,
    private val getPaymentMethodInformation: GetPaymentMethodInformation,
    private val timeMachine: TickerScheduler,
    private val timeProvider: Clock,
    private val resourcesProvider: ResourceProvider,
    private val advertisementsController: AdBannerStore,
    private val threadScheduler: SchedulersProvider,
) : MvpPresenter<MibeNixBookedView>(reachability) {

    /**
     * Last walking route loaded by loadWalkingRoute. onResume redraws it, so the route comes back
     * when the view resumes. It stays null until the first route arrives.
     */
    private var routePolyline: String? = null
    /**
     * Last result of the proximity check in updateStartEnabled. It is copied into the analytics
     * snapshots.
     */
    private var startEnabled: Boolean = false
    /**
     * Seconds left as of the latest countdown tick. It stays 0 until the first tick and is copied
     * into the analytics snapshots.
     */
    private var remainingSeconds: Int = 0
    /**
     * Distance from the device to the asset in the latest proximity check, compared against
     * minimumMetersToUnlock. It is 0.0 when the asset has no point, and it keeps its previous
     * value when the position lookup fails.
     */
    private var distanceToPickup: Double = 0.0
    /**
     * Device position from the latest proximity check. It feeds the analytics snapshots.
     */
    private var currentLocation: Point? = null
    /**
     * Null until the first state update arrives. handleJourneyUpdate uses that null to move the
     * camera and load the walking route only once.
     */
    private var currentJourney: Journey2? = null

    private val sharingType = ServiceType.MibeNix

    private val buttonsState = MapConfiguration()
    /**
     * Holds only the countdown. It is cleared before each restart so that a single timer updates
     * the view. It is also cleared on timeout and in onStop.
     */
    private val timerSubscriptions = CompositeDisposable()
    /**
     * Holds only the proximity check. updateForJourney clears it first, so each journey update
     * replaces the previous position subscription.
     */
    private val routeSubscriptions = CompositeDisposable()

    override fun viewWillAppear() {
        super.viewWillAppear()
        // Starts collecting banner states, then asks for the banner that belongs to this screen's
        // trigger.
        collectJourneyFlow()
        advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_BOOKED)
    }

    override fun viewWillDisappear() {
        super.viewWillDisappear()
        // The banner controller is cleared on every disappear. viewWillAppear requests the banner
        // again.
        advertisementsController.clear()
    }

    /**
     * Each call launches another collector on the presenter scope. QuaneVanCollector turns every
     * emitted BannerState into analytics and view calls.
     */
    fun collectJourneyFlow() {
        scope.launch {
            getJourneyAds().collect(QuaneVanCollector(this@JourneyStartPresenter))
        }
    }

    /**
     * Handles a banner tap. The tap and the impression are always tracked, and the ad is opened
     * only when it has an interactive action. The asset id comes from the cached asset state and
     * may be null.
     */
    fun showBanner(bannerData: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(bannerData))
        advertisementsController.trackImpression(bannerData, readCachedAssetState()?.id)
        if (bannerData.interactiveAction != null) {
            advertisementsController.openAdBanner(bannerData, readCachedAssetState()?.id)
        }
    }

    /**
     * Only tracks analytics. Rendering is done by QuaneVanCollector.
     */
    fun showAdBanner(adBannerData: Advertisement?) {
        analyticsService.trackEvent(BookedEvent.AdBannerShown(readCachedAssetState()?.id, adBannerData))
    }

    fun navigateToBookedJourney() {
        analyticsService.trackEvent(BookedEvent.NavigateToBooked())
        // The dialog callback only tracks NavigateBack.
        cyveZoNavigator.displayDialog(ActiveJourneyAlertDialog.create { navigateBackAction() })
    }

    private fun navigateBackAction() {
        analyticsService.trackEvent(BookedEvent.NavigateBack())
    }

    fun updateJourneyMarker() {
        currentJourneyInfo()?.let { analyticsService.trackEvent(BookedEvent.JourneyMarker(it)) }
        // currentJourney is passed even when it is null.
        view?.showJourneyInfo(currentJourney)
    }

    fun hideJourneyActions() {
        currentJourneyInfo()?.let { analyticsService.trackEvent(BookedEvent.ActionsHidden(it)) }
        view?.hideActions()
    }

    fun requestCancel() = cancelActiveJourney()

    /**
     * Does nothing until a journey with an asset is known. The UI asset is wrapped for the detail
     * model, and the payment method is read synchronously when the user taps.
     */
    fun bookJourney() {
        currentJourney?.asset?.let {
            analyticsService.trackEvent(CheckoutAnalyticsEvent.InfoTapped(CheckoutAnalyticsEvent.Origin.DETAIL))
            navigator.goToCheckout(
                createAssetDetail(mibenix.asset.Asset(it), resourcesProvider),
                getPaymentMethodInformation.execute().paymentMethod
            )
        }
    }

    /**
     * Both buttons are disabled and loading is shown before START is sent. On success only
     * analytics runs, so later state updates (for example STARTING, which keeps loading on) drive
     * the screen from then on.
     */
    fun startJourney() {
        currentJourney?.id?.let { journeyId ->
            view?.setCancelEnabled(false)
            view?.setStartEnabled(false)
            view?.showLoading(true)

            // distanceToPickup is whatever the last proximity check stored, or 0.0 if no check has
            // finished yet.
            currentJourneyInfo()?.let { analyticsService.trackEvent(BookedEvent.StartTapped(it, distanceToPickup)) }

            sendMovoActionUseCase.dispatch(journeyId, RideCommand.START).subscribeBy(
                onError = ::onStartError,
                onComplete = { trackStartRequested() },
            ).addTo(disposeBag)
        }
    }

    /**
     * Start stays disabled after a failure and comes back only with the next proximity result.
     * Cancel is re-enabled.
     */
    private fun onStartError(error: Throwable) {
        Logger.of(this).error(error) { "Error sending start action" }
        currentJourneyInfo()?.let { analyticsService.trackEvent(BookedEvent.StartFailed(it)) }
        view?.showLoading(false)
        view?.setCancelEnabled(true)
        view?.setStartEnabled(false)
        view?.showActionError()
    }

    private fun trackStartRequested() {
        currentJourneyInfo()?.let { analyticsService.trackEvent(BookedEvent.StartRequested(it)) }
    }

    /**
     * Loading is shown until either callback runs. Both onTootError and onTootFallback hide it
     * again.
     */
    fun sendToot() {
        currentJourney?.let { journey ->
            view?.showTootLoading(true)
            analyticsService.trackEvent(BookedEvent.TootSent(journey.asset))

            sendMibeNixAction.execute(journey.id, JourneyActionType.TOOT).subscribeBy(
                onError = { onTootError(journey, it) },
                onComplete = { onTootFallback(journey) },
            ).addTo(disposeBag)
        }
    }

    override fun onResume() {
        super.onResume()
        view?.hideError()
        // Redraws the cached route without loading it again.
        routePolyline?.also { view?.drawWalkingRoute(it) }
    }

    /**
     * Outside BOOKED, start is disabled while close-to-asset is forced true. In BOOKED, the device
     * position is compared with the unlock radius. Example: with minimumMetersToUnlock 50, a
     * distance of 32.4 enables start and 80.0 disables it. An asset without a point counts as 0.0
     * meters and enables start.
     */
    fun updateForJourney(forJourney: Journey2) {
        routeSubscriptions.clear()
        val isBooked = forJourney.state == AssetStateName.BOOKED
        if (!isBooked) {
            view?.setCloseToAsset(true)
            view?.setStartEnabled(false)
        } else {
            val assetVicinityInMeter = forJourney.operation.minimumMetersToUnlock
            val point = forJourney.asset.point

            // The position is stored before the distance is computed, so snapshots taken after
            // this see the same location.
            getDevicePosition.getDevicePosition(100f).doOnNext { currentLocation = it }
                .map { currentDistance(point?.let { assetPoint -> GeoUtils.distanceBetween(it, assetPoint) } ?: 0.0, assetVicinityInMeter) }
                .onErrorResumeNext { error: Throwable ->
                    // trying to know if device position available. Otherwise just let the button enabled
                    Logger.of(this).error(error) {
                        "Error trying to know if the start button should be enabled, so let it enabled"
                    }
                    // If the position is unavailable, the stream emits true and start stays
                    // enabled.
                    Observable.just(true)
                }
                .subscribeBy(
                    onError = ::onEnableCheckError,
                    onNext = ::updateStartEnabled,
                ).addTo(routeSubscriptions)
        }
    }

    /**
     * Stores the distance as a side effect and returns whether the device is inside the radius.
     * The comparison is inclusive, so exactly 50.0 meters against a radius of 50 still counts as
     * close.
     */
    private fun currentDistance(that: Double, assetVicinityInMeter: Int): Boolean {
        distanceToPickup = that
        return distanceToPickup <= assetVicinityInMeter
    }

    /**
     * onErrorResumeNext above swaps upstream errors for true, so this handler only logs.
     */
    private fun onEnableCheckError(error: Throwable) {
        Logger.of(this).error(error) {
            "Error is already being handle through onErrorResumeNext, so this case should never be reached"
        }
    }

    /**
     * A single flag drives both the close-to-asset indicator and the start button.
     */
    private fun updateStartEnabled(startEnabled: Boolean) {
        this.startEnabled = startEnabled
        view?.setCloseToAsset(startEnabled)
        view?.setStartEnabled(startEnabled)
    }

    fun getBottomBarState(): MapConfiguration = buttonsState

    /**
     * Does nothing without a journey id. Completion does nothing either, so loading stays on until
     * state updates change the screen.
     */
    fun cancelActiveJourney() {
        currentJourney?.id?.let { journeyId ->
            view?.setCancelEnabled(false)
            view?.showLoading(true)

            cancelMovoJourney.cancel(journeyId).subscribeBy(
                onError = ::onCancelError,
                onComplete = ::noOp,
            ).addTo()
        }
    }
    /**
     * Only the cancel button is restored. The start button keeps its current state.
     */
    private fun onCancelError(error: Throwable) {
        Logger.of(this).error(error) { "Error sending cancel-terminate action" }
        view?.showLoading(false)
        view?.setCancelEnabled(true)
        view?.showActionError()
    }

    /**
     * Subscribes to MibeNix state updates for the cached asset id, limited to the AsBooked state.
     * Every accepted update goes through handleJourneyUpdate.
     */
    private fun observeQuaneVan() {
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.MibeNixState, NavigationSource.MibeNix.State>(
            readCachedAssetState()?.id.orEmpty(),
            StateChangeFilter.MibeNix.All,
            onlyForState = RhState.AsBooked
        ).applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = ::onStateError, onNext = ::onQuaneVanReceived)
            .addTo(disposeBag)
    }

    private fun onStateError(error: Throwable) {
        Logger.of(this).error(error) { "Error getting the state" }
    }
    private fun noOp() = Unit
    private fun onQuaneVanReceived(state: NavigationSource.MibeNix.State) {
        // Combines the state's journey and configuration into the Journey2 the rest of the
        // presenter works with.
        handleJourneyUpdate(Journey2(state.journey, state.configuration))
    }

    fun moveCameraToPoint(point: Point, animated: Boolean = true) {
        view?.moveCamera(MapPoint(point), animated)
    }

    /**
     * A second subscription to the same stream. Only STARTING updates that need a user action pass
     * the filter, and each one that passes shows a new EltaRexDialog.
     */
    fun observeStartable() {
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.MibeNixState, NavigationSource.MibeNix.State>(
            readCachedAssetState()?.id.orEmpty(),
            StateChangeFilter.MibeNix.All,
            onlyForState = RhState.AsBooked
        ).applyObservableScheduler(threadScheduler)
            .filter { isStartingJourney(it) }
            .subscribeBy(
                onError = this::onStateFetchError,
                onNext = this::onStartableJourney
            )
            .addTo(disposeBag)
    }

    private fun onStartableJourney(update: NavigationSource.MibeNix.State) {
        cyveZoNavigator.displayDialog(EltaRexDialog.create())
    }

    private fun isStartingJourney(state: NavigationSource.MibeNix.State) =
        state.journey.stateName == AssetStateName.STARTING && Journey2(state.journey, state.configuration).needsUserAction

    private fun onRouteError(error: Throwable) { Logger.of(this).error(error) { "Error getting the route" } }

    private fun onStateFetchError(error: Throwable) {
        Logger.of(this).error(error) { "Error getting the state" }
    }

    /**
     * The polyline is cached before it is drawn so that onResume can redraw it. The camera is then
     * framed around the route.
     */
    private fun onRouteLoaded(asset: Asset, route: WalkingRoute) {
        routePolyline = route.route
        view?.drawWalkingRoute(route.route)
        showRouteTo(asset)
    }

    /**
     * Returns when the asset has no point. With a last known device position, the camera fits both
     * points. Without one, it centers on the asset, animated.
     */
    fun showRouteTo(asset: Asset) {
        val assetPoint = asset.point ?: return
        getDevicePosition.getLastKnownPosition()?.let { originPoint ->
            drawRoute(listOf(originPoint, assetPoint))
        } ?: moveCameraToPoint(assetPoint, true)
    }

    /**
     * Sent after the timeout dialog. Completion does nothing, and failures are only logged.
     */
    fun terminateJourney(journeyId: String) {
        sendMovoActionUseCase
            .dispatch(journeyId, RideCommand.TERMINATE)
            .subscribeBy(
                onError = ::onTerminateError,
                onComplete = ::emptyTerminateAction,
            ).addTo()
    }

    private fun onTerminateError(error: Throwable) {
        Logger.of(this).error(error) { "Error sending terminate action" }
    }
    private fun emptyTerminateAction() = Unit

    fun drawRoute(points: List<Point>) {
        view?.fitCameraToPoints(points)
    }

    fun getJourneyAds(): Flow<BannerState> = advertisementsController.observeState()

    /**
     * Prefers the live journey and falls back to the cached asset state. It is null when neither
     * exists, and callers then skip the analytics event.
     */
    fun currentJourneyInfo(): BookedEvent.JourneySnapshot? = currentJourney?.journeyToInfo()
        ?: readCachedAssetState()?.toJourneyInfo()

    fun readCachedAssetState(): AssetState? = getCachedASState.execute()

    /**
     * Both builders read startEnabled, remainingSeconds and currentLocation from presenter-wide
     * fields, not from the journey or asset being converted.
     */
    fun AssetState.toJourneyInfo(): BookedEvent.JourneySnapshot =
        BookedEvent.JourneySnapshot(
            id = id,
            assetId = asset.id,
            assetType = asset.type,
            startEnabled = startEnabled,
            remainingSeconds = remainingSeconds,
            batteryLevel = asset.batteryLevel,
            currentLocation = currentLocation,
            scannedAssetLocation = asset.point,
            provider = asset.provider.name
        )
    fun Journey2.journeyToInfo(): BookedEvent.JourneySnapshot =
        BookedEvent.JourneySnapshot(
            id = id,
            assetId = asset.id,
            assetType = asset.type,
            startEnabled = startEnabled,
            remainingSeconds = remainingSeconds,
            batteryLevel = asset.batteryLevel,
            currentLocation = currentLocation,
            scannedAssetLocation = asset.point,
            provider = asset.provider.name
        )

    /**
     * Only the first update moves the camera and loads the walking route. Every update stores the
     * journey, shows it and re-runs the proximity check. BOOKED restarts the countdown with
     * loading off, CANCELLING and STARTING restart it with loading on, TIMEOUT ends it, and every
     * other state leaves the screen as it is.
     */
    private fun handleJourneyUpdate(journey: Journey2) {
        if (currentJourney.isNull()) {
            journey.asset.point?.let { moveCameraToPoint(it) }
            loadWalkingRoute(journey.asset)
        }
        currentJourney = journey
        view?.showJourney(journey)
        updateForJourney(journey)
        when (journey.state) {
            AssetStateName.BOOKED -> {
                startCountdown(journey)
                view?.showLoading(false)
            }

            AssetStateName.TIMEOUT -> onJourneyTimedOut(journey)
            AssetStateName.CANCELLING, AssetStateName.STARTING -> {
                startCountdown(journey)
                view?.showLoading(true)
            }

            AssetStateName.STARTED,
            AssetStateName.PAUSING,
            AssetStateName.PAUSED,
            AssetStateName.RESUMING,
            AssetStateName.CANCELLED,
            AssetStateName.TERMINATED,
            AssetStateName.STOPPING,
            AssetStateName.STOPPED -> Unit
        }
    }

    /**
     * Shows zero and stops the timer before the dialog, so no tick can overwrite the zero. The
     * dialog action sends TERMINATE.
     */
    fun onJourneyTimedOut(journey: Journey2) {
        view?.showRemainingTime(0L)
        timerSubscriptions.clear()
        analyticsService.trackEvent(BookedEvent.TimedOut())
        view?.showTimeoutDialog { onTimeoutAction(journey) }
    }

    private fun onTimeoutAction(journey: Journey2) {
        analyticsService.trackEvent(BookedEvent.TimeoutHandled())
        terminateJourney(journey.id)
    }

    /**
     * The remaining time is computed once and then counted down. Example: a booking of 900000 ms
     * with 125400 ms elapsed leaves 774600 ms, which truncates to 774 s, and a tick value of 10
     * shows 764. A negative elapsed time is treated as 0, so the countdown never exceeds the
     * booking length.
     */
    fun startCountdown(journey: Journey2) {
        timerSubscriptions.clear()
        val elapsedMillis = journey.elapsedMillis(timeProvider.currentTimeMillis()).coerceAtLeast(0L)
        val secondsUntilFinish = TimeUnit.MILLISECONDS.toSeconds(
            (journey.bookingDurationMillis - elapsedMillis).coerceAtLeast(0L)
        )

        // takeUntil passes the first 0 on before completing, so the view shows 0 when the booking
        // runs out.
        timeMachine.interval2(period = 1L, timeUnit = TimeUnit.SECONDS)
            .map { (secondsUntilFinish - it).coerceAtLeast(0L) }
            .takeUntil(::isCountdownFinished)
            .subscribe(::onCountdownTick)
            .addTo(timerSubscriptions)
    }

    private fun isCountdownFinished(secondsLeft: Long) = secondsLeft == 0L

    private fun onCountdownTick(secondsLeft: Long) {
        // Also stored for the analytics snapshots.
        remainingSeconds = secondsLeft.toInt()
        view?.showRemainingTime(secondsLeft)
    }

    fun getMibeNixType(): ServiceType = sharingType

    /**
     * Re-subscribes to both state streams and re-runs the proximity check for a known journey,
     * because onStop cleared it.
     */
    override fun onStart() {
        super.onStart()
        observeQuaneVan()
        observeStartable()
        currentJourney?.let { updateForJourney(it) }
    }

    /**
     * The timer and the position check are cleared here. The next BOOKED, CANCELLING or STARTING
     * update restarts the timer, and onStart restarts the position check.
     */
    override fun onStop() {
        super.onStop()
        timerSubscriptions.clear()
        routeSubscriptions.clear()
    }

    /**
     * Every route emission caches and redraws the polyline and then reframes the camera.
     */
    fun loadWalkingRoute(asset: Asset) {
        getAssetWalkingRouteUpdates.getUpdates(asset)
            .subscribeBy(
                onError = ::onRouteError,
                onNext = { onRouteLoaded(asset, it) },
            ).addTo(disposeBag)
    }

    fun showAssetRoute() {
        currentJourney?.asset?.let { asset -> showRouteTo(asset) }
    }

    /**
     * Network failures show the connection error. Any other error shows the toot-specific error.
     */
    private fun onTootError(journey: Journey2, error: Throwable) {
        Logger.of(this).error(error) { "Error sending the toot action" }
        analyticsService.trackEvent(BookedEvent.TootFailed(journey.asset))
        view?.showTootLoading(false)
        if (error.isNetworkFailure()) {
            view?.showConnectionError()
        } else {
            view?.showTootError()
        }
    }

    /**
     * Completion is tracked as TootFallback, and only the loading indicator is reset.
     */
    private fun onTootFallback(journey: Journey2) {
        analyticsService.trackEvent(BookedEvent.TootFallback(journey.asset))
        view?.showTootLoading(false)
    }
}

/**
 * Maps banner states onto the presenter. UpdateAdvertisement renders its data. Any other state
 * clears the banner with null and is still tracked as AdBannerShown with null data.
 */
class QuaneVanCollector(
    private val presenter: JourneyStartPresenter,
) : FlowCollector<BannerState> {

    override suspend fun emit(value: BannerState) {
        when (value) {
            is BannerState.UpdateAdvertisement -> {
                presenter.showAdBanner(value.adBannerData)
                presenter.view?.renderAdBanner(value.adBannerData)
            }

            else -> {
                presenter.showAdBanner(null)
                presenter.view?.renderAdBanner(null)
            }
        }
    }
}
