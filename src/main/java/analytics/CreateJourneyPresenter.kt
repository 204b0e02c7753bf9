/*
 * Drives journey creation from the price-confirmation screen. User choices go to the view model
 * through setUserCheck, and the events it emits come back through nordaVanEvents into
 * handleCreateJourneyEvent. PSD2 authentication errors are handled by authenticating and then
 * submitting the journey again. The requestInFlight flag is set by requestNordaVan and cleared on
 * failure, Google Pay error or cancel, abort, or when no price confirmation is needed; while it is
 * set, showPriceChange is suppressed, and setLoading mirrors it in the UI state. initialize must
 * run first to register error, verification and creation callbacks, and disposeResources releases
 * the SCA and verification bags.
 */
package analytics

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import disposal.DisposeBag
import app.disposables.DisposableBagFactory as DisposeBagMap
import disposables.disposeOnCleared
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import app.auth.AuthOrigin as ErrorSource
import app.map.MapConfiguration
import payment.CategoryBarContract
import payment.Psd2State
import viewstate.StateReader
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import resources.ResourceProvider
import app.journey.state2.NavigationSource
import journey.NordaVan
import journey.NordaVanError
import journey.JourneyInterruption
import analytics3.AnalyticsTrackerBase
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import app.navigation3.FlowNavigator
import app.journey4.JourneyRefreshUseCase
import app.hire.VerificationNavigator
import app.journey5.CancelReason
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.googlepay.GPayResult
import app.payment.dialogs.sendAnotherJourneyOrder
import app.payment.dialogs.sendOrderAnotherJourney
import app.session2.PendingActionHandler
import app.journey.verification.VerificationHost
import app.presentation.BasePresenter
import analytics.AnalyticsEvent as PriceChangeAnalyticsEvent
import analytics.NordaVanUi as NordaVanUiEvent
import sca.Action2
import app.journey.flow.PendingAction
import psd2.Psd2Authenticator
import psd2.getErrorType
import journey.checkout.CheckoutEvent as CreateJourneyViewEvent
import journey.checkout.NordaVanView
import app.journey8.JourneyView
import app.journey.events.JourneyAuthenticationEvent
import io.reactivex.rxkotlin.subscribeBy

/**
 * Satisfies JourneyView and VerificationHost mostly by exposing its constructor dependencies
 * through the override properties below, so those interfaces' default logic can reach them.
 */
class CreateJourneyPresenter(
    override val getNordaVanUI: GetNordaVanUI,
    override val saveNordaVanUI: NordaVanActions,
    private val cyveZoNavigator: JourneyNavigator,
    private val nordaVanPendingActionManager: PendingActionHandler,
    private val createJourneyViewModel: NordaVanView,
    private val checkoutNavigator: FlowNavigator,
    private val resourcesProvider: ResourceProvider,
    private val terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
    private val psd2Manager: Psd2Authenticator,
    private val subscribeToSCAErrorsUseCase: ErrorFStreamSource,
    private val resultStateLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val idVerificationErrorNavigator: VerificationNavigator,
    private val subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
) : BasePresenter<NordaVanUiState, NordaVanUiEvent>(NordaVanUiState()), JourneyView, VerificationHost {

    override val navigator: VerificationNavigator
        get() = this.idVerificationErrorNavigator
    override var pendingAction: NordaVanError.ActionError? = null
    override val routeState: MapConfiguration = MapConfiguration()
    /**
     * Fixed to the confirm-price builder step; this presenter never changes it.
     */
    override val navigationState: NavigationSource = NavigationSource.Journey.Builder.ConfirmPrice

    /**
     * True from requestNordaVan until one of the reset paths clears it. While true,
     * onNordaVanUiChanged ignores UI updates so the price-change screen is not redrawn
     * mid-request.
     */
    private var requestInFlight: Boolean = false
    val saveUi: NordaVanActions
        get() = this.saveNordaVanUI
    val nordaVanUi: GetNordaVanUI
        get() = this.getNordaVanUI

    override val verificationDisposables: DisposeBag = DisposeBag()
    /**
     * Looked up by name in disposeBags on every access. As a getter it reads disposeBags only when
     * called, not while the constructor initializes fields in declaration order.
     */
    override val scaErrorsDisposeBag: DisposeBag
        get() = this.disposeBags.createBag("scaErrorsDisposeBag")
    override val journeyStore: Psd2Authenticator
        get() = this.psd2Manager
    override val streamProvider: ErrorFStreamSource
        get() = this.subscribeToSCAErrorsUseCase
    override val stateProvider: StateReader
        get() = this.resultStateLoader
    override val capabilities: ErrorBranchStreamSource
        get() = this.subscribeToIdVerificationErrorsUseCase
    override val properties: AnalyticsTrackerBase
        get() = this.analyticsService
    override val scheduler: SchedulersProvider
        get() = this.threadScheduler
    private val disposeBags = DisposeBagMap()

    /**
     * Passes the journey straight to the view model without touching loading or requestInFlight.
     */
    override fun startJourney(nordaVan: NordaVan) = createJourneyViewModel.createJourney(nordaVan)

    /**
     * Tracks the authentication start, then authenticates the error's action with the
     * CREATE_JOURNEY origin. Success resubmits the journey through onValidationResult, and failure
     * goes to onCreateJourneyFailure. The subscription is disposed when the presenter is cleared.
     */
    override fun onError(error: NordaVanError.AuthenticationError.Psd2AuthenticationError) {
        val action = error.psd2AuthenticationState.action
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationStepStartEvent(error.nordaVan.id, action))
        val subscribe = (this.psd2Manager.authenticate(action, ErrorSource.CREATE_JOURNEY)).subscribeBy(onError = { th: Throwable -> onCreateJourneyFailure(error, th) },
            onNext = { result: CategoryBarContract.Authorized -> onValidationResult(error, result) })
        subscribe.disposeOnCleared()
    }

    /**
     * Clears the in-flight flag first, shows the SCA dialog with an action type derived from the
     * throwable, ends the journey locally, and only then drops the loading state.
     */
    private fun onCreateJourneyFailure(
        actionError: NordaVanError.AuthenticationError.Psd2AuthenticationError,
        th: Throwable
    ) {
        this.requestInFlight = false
        handleNordaVanError(actionError.nordaVan, th, th.getErrorType())
        terminateCurrentJourneyLocally()
        setLoading(false)
    }

    private fun onValidationResult(
        actionError: NordaVanError.AuthenticationError.Psd2AuthenticationError,
        result: CategoryBarContract.Authorized
    ) {
        // Rebuilds the request from the failed error's journey, marked Psd2State.Authenticated
        // with an empty data map, and submits it again.
        this.createJourneyViewModel.createJourney(
            actionError.nordaVan.withPsd2State(Psd2State.Authenticated(emptyMap<String, Any>()))
        )
    }

    /**
     * Routes view-model events. Confirm-price-required and charge-code-cancelled both restart the
     * request without price acceptance. Several other events only stop loading, and events not
     * listed are ignored.
     */
    private fun handleCreateJourneyEvent(event: CreateJourneyViewEvent) {
        when (event) {
            is CreateJourneyViewEvent.ShowGenericCreationError,
            is CreateJourneyViewEvent.NoVehicleTypeCreationError -> {
                post(NordaVanUiEvent.ShowGenericError)
                return
            }

            is CreateJourneyViewEvent.OnConfirmPriceRequired -> {
                requestNordaVan(false)
                return
            }

            is CreateJourneyViewEvent.OnChargeCodeCompleted -> {
                // Re-evaluates the current UI. It only renders if no request is in flight at this
                // moment.
                onNordaVanUiChanged(nordaVanUi.getValue())
                return
            }

            is CreateJourneyViewEvent.OnNoSelectedPaymentMethodError -> {
                // With no payment method selected, the user is sent to payments instead of
                // retrying.
                lorbeTraCreation()
                return
            }

            is CreateJourneyViewEvent.OnChargeCodeCancelled -> {
                requestNordaVan(false)
                return
            }

            is CreateJourneyViewEvent.OnGpayProcessError -> {
                this.requestInFlight = false
                setLoading(false)
                return
            }

            is CreateJourneyViewEvent.OnGpayProcessCancelled -> {
                this.requestInFlight = false
                setLoading(false)
                return
            }

            is CreateJourneyViewEvent.NordaVanError -> {
                // Errors wrapped in the event go to handleError, which decides whether loading
                // stops.
                handleError(event.error)
                return
            }

            is CreateJourneyViewEvent.OnConfirmPriceNotNeeded -> {
                this.requestInFlight = false
                setLoading(false)
                return
            }

            else -> return
        }
    }

    /**
     * Each access builds a new flow. The handler runs only while a caller collects it, so events
     * are not processed unless the view collects this property.
     */
    val nordaVanEvents: Flow<CreateJourneyViewEvent>
        get() = createJourneyViewModel.events.onEach(::handleCreateJourneyEvent)

    /**
     * For errors not listed in isHandledError, the request is treated as finished: the flag is
     * cleared and loading stops.
     */
    private fun handleError(th: Throwable) {
        if (isHandledError(th)) {
            return
        }
        this.requestInFlight = false
        setLoading(false)
    }

    // These errors are resolved by their own flows, so the loading state is kept
    private fun isHandledError(th: Throwable): Boolean {
        return th is JourneyInterruption.JourneyFailedInterruption ||
            th is NordaVanError.AuthenticationError.Psd2AuthenticationError ||
            th is JourneyInterruption.GooglePayCheckoutNeeded ||
            th is JourneyInterruption.IdVerificationInterruption
    }

    /**
     * A TimeoutException shows the timeout dialog and records a timeout event; any other error
     * shows the generic SCA dialog. The error-view event is tracked in both cases, so a timeout
     * produces two analytics events.
     */
    private fun handleNordaVanError(
        nordaVan: NordaVan?,
        th: Throwable,
        action: Action2
    ) {
        if (th is TimeoutException) {
            post(NordaVanUiEvent.ShowSCATimeoutDialog(nordaVan, action), true)
            analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationTimeoutEvent(nordaVan?.id, action))
        } else {
            post(NordaVanUiEvent.ShowSCAErrorDialog(nordaVan, action), true)
        }
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationErrorViewEvent(nordaVan?.id, action))
    }

    fun retryCreation() {
        requestNordaVan(false)
    }

    /**
     * Stores a reload-estimation pending action keyed by PaymentStateHolder, returns to cyveZo at
     * checkout, and opens payments with the estimated product id (null when there is no estimate).
     * It stops loading but leaves requestInFlight unchanged.
     */
    fun lorbeTraCreation() {
        this.nordaVanPendingActionManager.storePendingAction(
            PaymentStateHolder::class,
            PendingAction.ReloadEstimationPendingAction
        )
        this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
        val product = this.nordaVanUi.getValue().estimatedProduct
        this.checkoutNavigator.goToPayments(
            product?.id,
            source = PaymentFlow.EntryPoint.JOURNEY_PRECHECK
        )
        setLoading(false)
    }

    /**
     * Clears the saved UI before tracking the back tap and navigating back to checkout.
     */
    fun onPriceChangeCancelled() {
        this.saveUi.clear()
        analyticsService.trackEvent(PriceChangeAnalyticsEvent.BackTap)
        this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
    }

    /**
     * The only caller that passes true, meaning the user accepted the changed price.
     */
    fun confirmPriceChange() {
        val value = this.nordaVanUi.getValue()
        analyticsService.trackEvent(PriceChangeAnalyticsEvent.PriceOrderTap(value.routeState, value))
        requestNordaVan(true)
    }

    fun trackPriceInfo() {
        analyticsService.trackEvent(PriceChangeAnalyticsEvent.PriceViewEvent(this.nordaVanUi.getValue().routeState))
    }

    /**
     * Marks a request in flight and sets loading before handing the journey to the view model.
     */
    private fun onJourneyCreated(nordaVan: NordaVan) {
        requestNordaVan(false)
        createJourneyViewModel.createJourney(nordaVan)
    }

    /**
     * Mirrors the failure cleanup without showing a dialog: flag cleared, journey ended locally,
     * loading off.
     */
    private fun onCreationAborted() {
        this.requestInFlight = false
        terminateCurrentJourneyLocally()
        setLoading(false)
    }

    /**
     * The order matters. A stored continue-creating action may start a request before the error
     * and verification streams are subscribed and before the creation callbacks are registered.
     */
    fun initialize() {
        resetPendingStatus()
        subscribeToErrors()
        observeVerificationState()
        handleNordaVan(
            { onJourneyCreated(it) },
            { onCreationAborted() }
        )
    }

    /**
     * Renders the price change only when no request is pending, so results arriving during a
     * request do not overwrite the loading screen.
     */
    override fun onNordaVanUiChanged(nordaVanUI: NordaVanUI) {
        if (!this.requestInFlight) {
            showPriceChange(nordaVanUI)
        }
    }

    /**
     * Resumes creation without price acceptance when the stored pending action is
     * ContinueCreatingJourney. The pending action itself is not cleared here.
     */
    private fun resetPendingStatus() {
        if (this.nordaVanPendingActionManager.getPendingAction() is PendingAction.ContinueCreatingJourneyPendingAction) {
            requestNordaVan(false)
        }
    }

    fun disposeResources() {
        scaErrorsDisposeBag.dispose()
        this.verificationDisposables.dispose()
    }

    /**
     * The subtitle falls back to an empty string when there is no estimate. The positional copy
     * arguments follow NordaVanUiState's constructor order. Markers are posted after the state
     * update.
     */
    fun showPriceChange(nordaVanUI: NordaVanUI) {
        val title = getPriceStateTitle(nordaVanUI)
        val subtitle = nordaVanUI.estimateState?.estimationFormattedPrice ?: ""
        updateState { currentState ->
            currentState.copy(title, false, subtitle, true)
        }
        post(NordaVanUiEvent.RenderMarkers(nordaVanUI))
    }

    /**
     * Picks a title by the reason in routeState. Any reason other than the three listed uses the
     * plain expired title.
     */
    fun getPriceStateTitle(nordaVanUI: NordaVanUI): String = when (nordaVanUI.routeState) {
        CancelReason.EXPIRED_AND_SURGE ->
            resourcesProvider.getString(R.string.confirm_price_expired_surge_title)
        CancelReason.EXPIRED_NOISY_OPTIMUS ->
            resourcesProvider.getString(R.string.confirm_price_expired_noisy_optimus_title)
        CancelReason.LOCATION_CHANGED ->
            resourcesProvider.getString(R.string.confirm_price_location_title)
        else ->
            resourcesProvider.getString(R.string.confirm_price_expired_title)
    }

    fun navigateBackToCyveZo() {
        this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
    }

    /**
     * Forwards the Google Pay outcome to the view model, which then emits events such as
     * OnGpayProcessError or OnGpayProcessCancelled.
     */
    fun submitResult(result: GPayResult) {
        createJourneyViewModel.handleResult(result)
    }

    fun trackAction(nordaVan: NordaVan?, action: Action2) {
        analyticsService.sendOrderAnotherJourney(nordaVan, action)
    }

    fun trackActionEvent(nordaVan: NordaVan?, action: Action2) {
        analyticsService.sendAnotherJourneyOrder(nordaVan, action)
    }

    /**
     * Turns on loading and the in-flight flag before asking the view model to check, so events
     * emitted in response find the request already marked.
     */
    private fun requestNordaVan(allowPrice: Boolean) {
        setLoading(true)
        this.requestInFlight = true
        this.createJourneyViewModel.setUserCheck(allowPrice)
    }

    /**
     * onErrorComplete swallows failures so ending the journey locally never surfaces an error. The
     * work runs on the provided schedulers and is disposed when the presenter is cleared.
     */
    private fun terminateCurrentJourneyLocally() {
        terminateCurrentJourneyLocallyUseCase.execute()
            .onErrorComplete()
            .applyCompletableScheduler(scheduler)
            .subscribe()
            .disposeOnCleared()
    }

    /**
     * Changes only isLoading and keeps every other state field.
     */
    private fun setLoading(loading: Boolean) {
        updateState { currentState ->
            currentState.copy(isLoading = loading)
        }
    }

    companion object
}
