/*
 * Drives a pickup-confirmation map screen: it picks an initial point from saved state or the
 * current NordaVanUI, pushes chosen points through a subject into a stop-resolution stream, and
 * turns each resolved stop into state (button, text, subtitle) and map effects (markers,
 * centering, walking route). Confirming stores the selected stop as origin and calls
 * requestNordaVan(true), which turns on loading and passes the user check to the journey view
 * model. Creation events, collected through nordaVanEvents, update loading, navigation and error
 * effects, and PSD2 authentication errors lead to authentication and a new createJourney call. The
 * lateinit fields reason and userInitialPoint are set only by loadInitialState, so it must run
 * before any callback that reads them.
 */
package presentation.confirmpickup

import analytics3.AnalyticsTrackerBase
import app.auth.AuthOrigin
import app.coordinates.decoding.PointCoordinatesDecoder
import app.coordinates.encoding.PointCoordinatesEncoder
import reactive.BoundsSubject
import disposal.CompositeDisposable
import app.disposables.DisposableBagFactory
import disposal.addTo
import app.errors.OutOfBoundsError
import app.flags.AdminFlag
import app.googlepay.GPayResult
import app.hire.VerificationNavigator
import app.hosts.AdminFlags
import app.journey.events.JourneyAuthenticationEvent
import app.journey.flow.PendingAction
import app.journey.state2.NavigationSource
import app.journey.verification.VerificationHost
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource as ScaErrorsStreamSource
import app.journey4.JourneyRefreshUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.journey5.PickupReason
import app.journey8.JourneyView
import logging.Logger
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import app.navigation3.FlowNavigator
import app.payment.dialogs.sendAnotherJourneyOrder
import app.payment.dialogs.sendOrderAnotherJourney
import app.presentation.BasePresenter
import presentation.base.SavedStateStore
import sca.Action2 as Action
import app.session2.PendingActionHandler
import app.journey3.JourneyStops
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.validation.hasText
import app.validation.isValid
import app.view.GeoUtils
import app.walking.WalkingRouteUseCase
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import journey.checkout.CheckoutEvent as CreateJourneyViewEvent
import journey.checkout.NordaVanView
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionResult
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.solvovo.passenger.android.R
import io.reactivex.rxkotlin.subscribeBy
import journey.NordaVan
import journey.NordaVanError
import journey.JourneyInterruption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import psd2.Psd2Authenticator
import payment.Psd2State
import psd2.getErrorType
import sp.toStep
import resources.ResourceProvider
import viewstate.StateReader
import java.util.concurrent.TimeoutException

class ConfirmPickupPresenter(
    override val getNordaVanUI: GetNordaVanUI,
    override val saveNordaVanUI: NordaVanActions,
    private val cyveZoNavigator: JourneyNavigator,
    private val checkoutNavigator: FlowNavigator,
    private val getStop: JourneyStops,
    private val nordaVanPendingActionManager: PendingActionHandler,
    private val terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
    private val enableAdminFlag: AdminFlags,
    private val getWalkingRouteUpdatesUseCase: WalkingRouteUseCase,
    private val createJourneyViewModel: NordaVanView,
    private val resourcesProvider: ResourceProvider,
    private val savedStateStore: SavedStateStore,
    private val psd2Manager: Psd2Authenticator,
    private val subscribeToSCAErrorsUseCase: ScaErrorsStreamSource,
    private val resultStateLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val idVerificationErrorNavigator: VerificationNavigator,
    private val subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
) : BasePresenter<ConfirmPickupState, MapEffect>(ConfirmPickupState()), JourneyView, VerificationHost {

    /**
     * These overrides supply the members that JourneyView and VerificationHost require, each
     * returning the matching constructor dependency on every access.
     */
    override val journeyStore get() = psd2Manager
    override val streamProvider get() = subscribeToSCAErrorsUseCase
    override val stateProvider get() = resultStateLoader
    override val properties get() = analyticsService
    override val scheduler get() = threadScheduler
    override val navigator get() = idVerificationErrorNavigator
    override val capabilities get() = subscribeToIdVerificationErrorsUseCase

    private val disposeBagFactory = DisposableBagFactory()

    /**
     * Cleared at the start of every requestRouteForPoint call, so at most one walking-route
     * subscription is live at a time.
     */
    private val routeDisposeBag = disposeBagFactory.createBag("routeDisposeBag")

    override val scaErrorsDisposeBag: CompositeDisposable = disposeBagFactory.createBag("scaErrorsDisposeBag")

    override val navigationState = NavigationSource.NordaVan.Pickup.Confirmation

    override val routeState = MapConfiguration(
        showUserLocation = true,
        clearMap = true
    )

    /**
     * Cleared together with the route bag in disposeRouteSubscriptions.
     */
    override val verificationDisposables: CompositeDisposable = CompositeDisposable()

    override var pendingAction: NordaVanError.ActionError? = null

    /**
     * The same view model call that onEnter's createJourney callback and the PSD2 success path
     * use.
     */
    override fun startJourney(nordaVan: NordaVan) = createJourneyViewModel.createJourney(nordaVan)

    /**
     * Single source of candidate pickup points: user drags, restores of the initial point and
     * valid suggestions all emit here, and hasValue tells onUserPointSelected whether anything was
     * emitted yet.
     */
    private val userPointSubject: BoundsSubject<Point> = BoundsSubject()

    /**
     * Assigned in loadInitialState and read by nearly every branch below, including onStop and the
     * stop stream callbacks.
     */
    private lateinit var reason: PickupReason

    /**
     * Each emitted point disables the button and clears the text before its stop is resolved, so a
     * stale stop cannot be confirmed mid-lookup; both the success and the failure branch of the
     * stop stream turn the button back on.
     */
    private val pointStream = userPointSubject.observable().doOnNext {
        updateState {
            it.copy(
                enabled = false,
                text = null
            )
        }
    }

    private lateinit var userInitialPoint: Point

    /**
     * Set from the first stop the stream resolves and not reassigned afterwards; it is the
     * reference that decides whether the user has moved away from the initial pickup.
     */
    private lateinit var userInitialStop: Stop

    /**
     * Latest resolved stop; onConfirmPickup reads it, so at least one stop must have resolved
     * before the pickup can be confirmed.
     */
    private lateinit var selectedStop: Stop

    override fun onResume() {
        super.onResume()
        // Recenters on the initial stop, or on the raw initial point if no stop has resolved yet.
        updateInitialPoint()
    }

    override fun onStop() {
        super.onStop()
        // Only the low-accuracy case shows the floating bubble when the screen stops.
        if (reason == PickupReason.LOW_ACCURACY) {
            emit(MapEffect.ShowFloatingBubble)
        }
        // Clears the out-of-bounds flag so the next start does not begin with it still set.
        updateState { it.copy(outOfBounds = false) }
    }

    override fun onNordaVanUiChanged(nordaVanUI: NordaVanUI) {
        // no-op
    }

    /**
     * Starts the route, error and verification streams, then applies any pending suggestion result
     * before the pending-action check. With a ContinueCreatingJourney pending action the keyboard
     * is hidden first and the user check is set to false in its callback. The createJourney
     * callback turns loading on before creating, and the terminateJourney callback terminates
     * locally and turns loading off.
     */
    fun onEnter() {
        subscribeToRouteUpdates()
        subscribeToErrors()
        observeVerificationState()
        invokeSuggestionPicker(::onSuggestedPicked)
        if (nordaVanPendingActionManager.getPendingAction() is PendingAction.ContinueCreatingJourneyPendingAction) {
            emit(MapEffect.HideKeyboard { createJourneyViewModel.setUserCheck(false) })
        }
        handleNordaVan(
            createJourney = { nordaVan ->
                requestNordaVan(false)
                createJourneyViewModel.createJourney(nordaVan)
            },
            terminateJourney = {
                terminateCurrentJourneyLocally()
                setLoadingState(loading = false)
            }
        )
    }

    /**
     * On the first run with no saved value and a suggested origin present, userInitialPoint
     * becomes that suggested origin and is written to saved state; after a restore the saved list
     * is decoded instead, so the estimate is not re-read.
     */
    fun loadInitialState() {
        val nordaVanUI: NordaVanUI = getNordaVanUI.getValue()
        // The initial point is kept as a serialized list of coordinates so it survives a state restore
        val savedPoint = savedStateStore.values["confirm_pick_up_point"]?.let { Json.decodeFromString<List<Double>?>(it) }
        if (savedPoint != null) {
            userInitialPoint = PointCoordinatesDecoder.decode(savedPoint)
        } else {
            // Without a suggested origin this needs origin and its stop to be non-null; the double
            // bang throws otherwise.
            val estimatedPoint = nordaVanUI.estimateState?.suggestedOrigin ?: nordaVanUI.origin!!.stop!!.point
            userInitialPoint = estimatedPoint
            val encodedPoint = PointCoordinatesEncoder.encode(userInitialPoint)
            // A null encoding removes any old key, so a later restore falls back to the estimate
            // instead of decoding a previous point.
            if (encodedPoint == null) {
                savedStateStore.values.remove("confirm_pick_up_point")
            } else {
                savedStateStore.values["confirm_pick_up_point"] = Json.encodeToString(encodedPoint)
            }
        }
        // A missing payment-state reason is treated as low accuracy here, while showSubtitle
        // receives the raw, possibly null, value.
        reason = nordaVanUI.paymentState?.reason ?: PickupReason.LOW_ACCURACY
        showSubtitle(nordaVanUI.paymentState?.reason, false)
    }

    fun onViewReady() {
        loadInitialState()
        // Must follow loadInitialState because the view event reads userInitialPoint and reason.
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupViewEvent(userInitialPoint, reason))
    }

    fun subscribeToRouteUpdates() {
        // Each point from pointStream, with its disabling side effect, is mapped to a stop result;
        // the subscription goes into the presenter's general disposables, not the route bag.
        val stopStream = getStop.resolveStopStream(this.pointStream)
        stopStream.applyObservableScheduler(threadScheduler).subscribe { stopResult ->
            stopResult.fold(
                onFailure = {
                    if (it is OutOfBoundsError) {
                        // Out-of-bounds failures only raise the state flag, and every other
                        // failure shows the generic error; both re-enable the button and are
                        // logged.
                        updateState { it.copy(outOfBounds = true) }
                    } else {
                        emit(MapEffect.ShowGenericError)
                    }
                    updateState { it.copy(enabled = true) }
                    Logger.forSource(this).log(it) { "There was an error getting the geolocation" }
                }, onSuccess = { stop ->
                    updateState { it.copy(outOfBounds = false) }
                    if (::userInitialStop.isInitialized) {
                        // Example: with ESTIMATED_ORIGIN_CHANGED, dragging to a stop at another
                        // point gives the warning subtitle, and landing back on the initial stop's
                        // point gives the plain suggested-origin subtitle.
                        showSubtitle(reason, userInitialStop.point != stop.point)
                    } else {
                        userInitialStop = stop
                        if (::userInitialPoint.isInitialized) {
                            // A first stop far from the initial point is only logged; it is still
                            // accepted as the initial stop.
                            if (GeoUtils.isFarFrom(userInitialPoint, stop.point, TOO_FAR_FROM_INITIAL_POINT_DISTANCE)) {
                                val error = IllegalArgumentException("initial point $userInitialPoint to far ${stop.point}")
                                Logger.forSource(this)
                                    .log(error) { "The selected point is too far from the user initial point" }
                            }
                        }

                        // The initial marker is shown for every reason except low accuracy,
                        // matching onStop, which shows the bubble only for low accuracy.
                        if (reason != PickupReason.LOW_ACCURACY) {
                            emit(MapEffect.ShowInitialMarker(stop.point))
                        }
                        showSubtitle(reason, false)
                    }
                    selectedStop = stop
                    emit(MapEffect.ShowLocationMarker)
                    centerInMapPoint(MapPoint(stop.point), MapZoomLevel.MEDIUM)
                    requestRouteForPoint(stop.point)
                    updateState {
                        it.copy(
                            enabled = true,
                            text = stop.nameOrAddress
                        )
                    }
                }
            )
        }.addToDisposables()
    }

    /**
     * Prefers the resolved initial stop's point over the raw initial point once the stop is known.
     */
    fun updateInitialPoint() {
        if (::userInitialStop.isInitialized) {
            centerInMapPoint(MapPoint(userInitialStop.point), MapZoomLevel.MEDIUM)
        } else {
            centerInMapPoint(MapPoint(userInitialPoint), MapZoomLevel.MEDIUM)
        }
    }

    /**
     * Same preference as updateInitialPoint, applied to the walking route.
     */
    fun requestRouteFromInitial() {
        if (::userInitialStop.isInitialized) {
            requestRouteForPoint(userInitialStop.point)
        } else {
            requestRouteForPoint(userInitialPoint)
        }
    }

    fun onEditPickup() {
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupLocateTapEvent(reason))
        // The locate tap is tracked before the pickup is reset to its initial state.
        refreshPickupState()
    }

    /**
     * Recenters, redraws the route, re-emits the initial point so the stop stream resolves it
     * again, and resets the subtitle to its non-warning form.
     */
    fun refreshPickupState() {
        updateInitialPoint()
        requestRouteFromInitial()
        restoreUserInitialPoint()
        showSubtitle(reason, false)
    }

    /**
     * Despite its name this does not confirm the pickup: it resets the saved UI, tracks the
     * back-tap event and navigates to Predictions; onConfirmPickup does the confirmation.
     */
    fun onConfirmButtonClicked() {
        saveNordaVanUI.reset()
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupBackTapEvent(reason))
        cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
    }

    /**
     * The text is restored right away when the initial stop is known, and the initial point is
     * re-emitted so the stop stream resolves it again.
     */
    fun restoreUserInitialPoint() {
        if (::userInitialStop.isInitialized) {
            updateState {
                it.copy(text = userInitialStop.nameOrAddress)
            }
        }
        if (::userInitialPoint.isInitialized) {
            userPointSubject.emit(userInitialPoint)
        }
    }

    fun onConfirmPickup() {
        val point = selectedStop.point
        // True when the selected stop's point differs from the first resolved stop's point; both
        // lateinit stops must be set.
        val hasDraggedMap = userInitialStop.point != selectedStop.point
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupConfirmTapEvent(point, reason, hasDraggedMap))
        updateOriginStop(selectedStop)
        // The admin flag is turned off before the journey request, so the next pickup is not
        // forced through this screen by that flag.
        enableAdminFlag.setFlagEnabled(AdminFlag.ForceNextConfirmPickup, false)
        requestNordaVan(true)
    }

    @Suppress("LongMethod")
    fun showSubtitle(reason: PickupReason?, isOriginDifferent: Boolean) {
        val subtitleText = when {
            reason == PickupReason.ESTIMATED_ORIGIN_CHANGED && isOriginDifferent ->
                resourcesProvider.getString(R.string.confirm_pickup_suggested_origin_warning_subtitle)

            reason == PickupReason.ESTIMATED_ORIGIN_CHANGED ->
                resourcesProvider.getString(R.string.confirm_pickup_suggested_origin_subtitle)

            else ->
                resourcesProvider.getString(R.string.confirm_pickup_gps_accuracy_subtitle)
        }
        updateState { it.copy(subtitle = subtitleText) }
    }

    fun requestRouteForPoint(point: Point) {
        // Clearing first stops route updates for a previous point from overwriting the path for
        // the new one.
        routeDisposeBag.clear()
        if (reason == PickupReason.ESTIMATED_ORIGIN_CHANGED) {
            // Only an ESTIMATED_ORIGIN_CHANGED pickup gets a walking route; stream errors clear
            // the path, and failed results in onNext are skipped, leaving the last path shown.
            getWalkingRouteUpdatesUseCase.getRoute(point)
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(onNext = { result ->
                    result.onSuccess { emitPathUpdate(it.route) }
                }, onError = {
                        emitPathUpdate(null)
                    }).addTo(routeDisposeBag)
        } else {
            // Other reasons always clear any drawn path.
            emitPathUpdate(null)
        }
    }

    fun onPickResult(result: GPayResult) {
        createJourneyViewModel.handleResult(result = result)
    }

    fun onDismiss() {
        // Animates the marker, disables the button and clears the text before closing.
        emit(MapEffect.AnimateToJumpLocationMarker)
        updateState { it.copy(enabled = false, text = null) }
        close()
    }

    fun onUserPointSelected(point: Point, userInitiated: Boolean) {
        // User-initiated moves animate the marker, hide the bubble and feed the point into
        // resolution.
        if (userInitiated) {
            emit(MapEffect.AnimateToFallLocationMarker)
            emit(MapEffect.HideFloatingBubble)
            userPointSubject.emit(point)
        }
        // A move not started by the user is not resolved itself: if nothing has been emitted yet,
        // the initial point is emitted instead, and a far-off camera point is only logged.
        if (!userPointSubject.hasValue()) {
            if (GeoUtils.isFarFrom(point, userInitialPoint, TOO_FAR_FROM_INITIAL_POINT_DISTANCE)) {
                val error = IllegalArgumentException("initial point to far")
                Logger.forSource(this).log(error) { "The selected point is too far from the user initial point" }
            }
            userPointSubject.emit(userInitialPoint)
        }
    }

    fun onCloseRequested() {
        emit(MapEffect.HideLocationMarker)
    }

    /**
     * Stops the walking route and verification subscriptions but leaves the stop stream and SCA
     * error subscriptions running.
     */
    fun disposeRouteSubscriptions() {
        emit(MapEffect.AnimateToFallLocationMarker)
        emit(MapEffect.HideFloatingBubble)
        routeDisposeBag.clear()
        verificationDisposables.clear()
    }

    fun disposeScaErrorsSubscriptions() {
        scaErrorsDisposeBag.clear()
    }

    fun onRetry() {
        // Retries with the user check off, the same request used after charge-code completion and
        // when no price confirmation is needed.
        requestNordaVan(false)
    }

    /**
     * Turns view-model creation events into effects, navigation or loading changes; event types
     * not listed are ignored.
     */
    private fun handleCreateJourneyEvent(event: CreateJourneyViewEvent) {
        when (event) {
            is CreateJourneyViewEvent.OnAuctionMinPriceChanged -> {
                emit(MapEffect.ShowAuctionMinPriceChangedError)
            }
            is CreateJourneyViewEvent.OnConfirmPriceRequired -> {
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.ConfirmPrice)
            }
            is CreateJourneyViewEvent.ShowGenericCreationError -> {
                emit(MapEffect.ShowGenericError)
            }
            is CreateJourneyViewEvent.NoVehicleTypeCreationError -> {
                reportMissingVehicleType()
            }
            is CreateJourneyViewEvent.OnConfirmPriceNotNeeded -> {
                requestNordaVan(false)
            }
            is CreateJourneyViewEvent.OnChargeCodeCompleted -> {
                setLoadingState(loading = false)
                // Loading is turned off, then the request is repeated once the keyboard is hidden.
                emit(MapEffect.HideKeyboard { requestNordaVan(false) })
            }
            is CreateJourneyViewEvent.OnGpayProcessError,
            is CreateJourneyViewEvent.OnGpayProcessCancelled,
            is CreateJourneyViewEvent.OnChargeCodeCancelled -> {
                setLoadingState(loading = false)
            }
            is CreateJourneyViewEvent.NordaVanError -> {
                handleEventError(error = event.error)
            }
            else -> Unit
        }
    }

    /**
     * The handler runs only while the caller collects this Flow, and each event is handled before
     * it reaches the collector.
     */
    fun nordaVanEvents(): Flow<CreateJourneyViewEvent> =
        createJourneyViewModel.events.onEach(::handleCreateJourneyEvent)

    fun setLoadingState(loading: Boolean) {
        updateState { it.copy(loading = loading) }
    }

    private fun handleEventError(error: Throwable) {
        // For the error types listed in isRecoverableError, loading stays on; for any other error
        // it is turned off.
        if (!error.isRecoverableError()) {
            setLoadingState(loading = false)
        }
    }

    fun navigateToHome() {
        cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
    }

    fun onConfirmCreation(nordaVan: NordaVan?, action: Action) {
        analyticsService.sendAnotherJourneyOrder(nordaVan, action)
    }

    fun onCancelCreation(nordaVan: NordaVan?, action: Action) {
        analyticsService.sendOrderAnotherJourney(nordaVan, action)
    }

    /**
     * Tracks the authentication error and runs PSD2 authentication for its action. Each success
     * recreates the journey with an Authenticated state holding an empty map, and the emitted
     * state itself is not used. A failure shows the SCA dialog, terminates the journey locally and
     * turns loading off.
     */
    override fun onError(error: NordaVanError.AuthenticationError.Psd2AuthenticationError) {
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationErrorViewEvent(error.nordaVan.id, error.psd2AuthenticationState.action.toStep()))
        psd2Manager.authenticate(error.psd2AuthenticationState.action, AuthOrigin.CREATE_JOURNEY)
            .subscribeBy(
                onError = { throwable ->
                    handleNordaVanFailure(
                        nordaVan = error.nordaVan,
                        error = throwable,
                        action = throwable.getErrorType()
                    )
                    terminateCurrentJourneyLocally()
                    setLoadingState(loading = false)
                },
                onNext = { psd2State ->
                    val nordaVan = error.nordaVan.withPsd2State(Psd2State.Authenticated(emptyMap<String, Any>()))
                    createJourneyViewModel.createJourney(nordaVan)
                }
            ).addToScope()
    }

    /**
     * A timeout shows the timeout dialog and sends a timeout event; any other error shows the
     * generic SCA dialog. The error view event is sent in both cases, so a timeout produces two
     * analytics events. Dialog effects are posted as persisted.
     */
    private fun handleNordaVanFailure(nordaVan: NordaVan?, error: Throwable, action: Action) {
        val data = nordaVan
        val action2 = action
        when (error) {
            is TimeoutException -> {
                post(MapEffect.ShowSCATimeoutDialog(data, action2), isPersisted = true)
                analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationTimeoutEvent(data?.id, action2))
            }
            else -> post(MapEffect.ShowSCAErrorDialog(data, action2), isPersisted = true)
        }
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationErrorViewEvent(data?.id, action2))
    }

    /**
     * Five error types count as recoverable; everything else is not.
     */
    fun Throwable.isRecoverableError(): Boolean {
        return when (this) {
            is JourneyInterruption.JourneyFailedInterruption,
            is JourneyInterruption.JourneyEndedInterruption,
            is NordaVanError.AuthenticationError.Psd2AuthenticationError,
            is JourneyInterruption.GooglePayCheckoutNeeded,
            is JourneyInterruption.IdVerificationInterruption -> true
            else -> false
        }
    }

    fun reportMissingVehicleType() {
        // The log message includes the current NordaVanUI snapshot for context, and the user sees
        // the generic error.
        Logger.forSource(this)
            .log(LogTracking.CreateJourneyWithoutVehicleType()) {
                "[ConfirmPickupPresenter] The vehicle type was not set when creating a journey on ConfirmPickup. NordaVanUI -> ${getNordaVanUI.getValue()}"
            }
        emit(MapEffect.ShowGenericError)
    }

    fun navigateToHomeTravel() {
        cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
    }

    private fun requestNordaVan(userCheck: Boolean) {
        // Loading is turned on before the user check is passed on; only onConfirmPickup passes
        // true.
        setLoadingState(loading = true)
        createJourneyViewModel.setUserCheck(userCheck)
    }

    private fun terminateCurrentJourneyLocally() {
        // Errors are swallowed, so a failed local termination completes quietly and is not
        // reported.
        terminateCurrentJourneyLocallyUseCase.execute()
            .onErrorComplete()
            .applyCompletableScheduler(threadScheduler)
            .subscribe()
            .addToScope()
    }

    fun updateOriginStop(origin: Stop) {
        // The first argument holds the origin point, not a computed distance, and is null unless
        // the reason is ESTIMATED_ORIGIN_CHANGED; the walking distance is measured from the raw
        // initial point.
        val pickupDistance = origin.point.takeIf { reason == PickupReason.ESTIMATED_ORIGIN_CHANGED }
        val walkingDistance = GeoUtils.distanceBetween(userInitialPoint, origin.point)
        saveNordaVanUI.setPickupDistance(pickupDistance, walkingDistance)
        saveNordaVanUI.setStop(origin)
    }

    /**
     * Runs the callback only if the state loader returns a PickSuggestionResult for the
     * pick-suggestion view.
     */
    fun invokeSuggestionPicker(onSuggestionPicked: (SuggestedLocation) -> Unit) {
        (resultStateLoader.consumeState(PickSuggestionView::class) as PickSuggestionResult?)?.let {
            onSuggestionPicked.invoke(it.suggestedLocation)
        }
    }

    fun onTextSubmitted(currentText: String?) {
        // Blank or null text neither tracks nor navigates.
        if (hasText(currentText)) {
            analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupSearchTapEvent())
            checkoutNavigator.goToPickSuggestion(currentText.orEmpty())
        }
    }

    fun onSuggestedPicked(suggestedLocation: SuggestedLocation) {
        // A valid point goes through the point subject, so it is resolved by the stop stream like
        // a drag.
        if (isValid(suggestedLocation.point)) {
            val point = suggestedLocation.point!!
            userPointSubject.emit(point)
            centerInMapPoint(MapPoint(point), MapZoomLevel.MEDIUM)
        } else {
            // Without a valid point the stop is looked up by identifier (empty if null) and
            // applied directly, bypassing the subject: userInitialStop is not set here, no
            // location marker effect is emitted, and lookup errors are only logged.
            getStop.findStop(locationIdentifier = suggestedLocation.locationIdentifier.orEmpty())
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(
                    onError = { error ->
                        Logger.forSource(this)
                            .log(error) { "There was an error getting the geolocation" }
                    },
                    onNext = { stop ->
                        selectedStop = stop
                        showSubtitle(reason, ::userInitialStop.isInitialized && userInitialStop.point != stop.point)
                        centerInMapPoint(MapPoint(stop.point), MapZoomLevel.MEDIUM)
                        requestRouteForPoint(stop.point)
                        updateState {
                            it.copy(
                                enabled = true,
                                text = stop.nameOrAddress
                            )
                        }
                    }
                )
                .addToDisposables()
        }
    }

    companion object {
        /**
         * Threshold passed to GeoUtils.isFarFrom; exceeding it only causes a log entry, never a
         * rejected point.
         */
        private const val TOO_FAR_FROM_INITIAL_POINT_DISTANCE = 50.0
    }
}
