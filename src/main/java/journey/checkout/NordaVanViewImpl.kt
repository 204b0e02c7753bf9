/*
 * Turns the outcomes of journey creation into either one-shot CheckoutEvent values on the events
 * flow or direct navigation through checkoutNavigator and cyveZoNavigator. Some interruption
 * callbacks emit an event whose lambdas decide the next step once the UI answers, and others
 * navigate at once. Four interruptions end in openJourneyPrecheck, which records a pending
 * estimation reload for the payment screen before opening it. Events are published through
 * emitState, which launches on the class's own scope rather than the caller's.
 */
package journey.checkout

import accessibility.LocalizationResource
import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsSender
import app.journey.flow.PendingAction
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation3.FlowNavigator
import app.session2.PendingActionHandler
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import contactinfo.ContactInfoStateHolder
import environment.Environment2
import estimation.GetEstimationUseCase
import experiments.GetExperimentVariantUseCase
import payment.GPayManager
import journey.JourneyBookingType
import journey.JourneyInterruption
import journey3.JourneyCreator
import journey3.JourneyStatesSource
import journey3.JourneyUiClearer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import metrics.SendMetricUseCase
import app.journey.state2.NavigationSource
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.gpay.ConfigProvider
import settings.GetRemoteSettingsUseCase

internal class NordaVanViewImpl(
    override val estimationUseCase: GetEstimationUseCase,
    private val getRemoteSettings: GetRemoteSettingsUseCase,
    private val getExperimentVariant: GetExperimentVariantUseCase,
    override val estimationPresenter: NordaVanActions,
    override val fetchStatesUseCase: JourneyStatesSource,
    override val journeyNavigator: JourneyUiClearer,
    override val stateFlow: GetNordaVanUI,
    override val createJourneyUseCase: GPayManager,
    override val sessionHolder: ConfigProvider,
    override val properties: AnalyticsTrackerBase,
    override val journeyCreator: JourneyCreator,
    override val baseUrlProvider: Environment2,
    private val cyveZoNavigator: JourneyNavigator,
    private val checkoutNavigator: FlowNavigator,
    private val nordaVanPendingActionManager: PendingActionHandler,
    override val scheduler: SchedulersProvider,
    override val journeyRepository: CydazaAnalyticsSender,
    private val accessibilitySystemInfo: LocalizationResource,
    override val analytics: SendMetricUseCase,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : NordaVanView {

    /**
     * SupervisorJob keeps one failed emission from cancelling the scope, so later events can still
     * be launched.
     */
    private val coroutineScope = CoroutineScope(defaultDispatcher + SupervisorJob())

    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects is lost,
     * and a late collector does not receive earlier events.
     */
    private val mutableEvents = MutableSharedFlow<CheckoutEvent>()

    override val events: Flow<CheckoutEvent>
        get() = mutableEvents

    /**
     * Each event gets its own coroutine so callers never suspend, and emit waits there until every
     * current collector has taken it. On the multi-threaded default dispatcher, two quick calls
     * are not guaranteed to arrive in call order.
     */
    private fun emitState(newState: CheckoutEvent) {
        coroutineScope.launch {
            mutableEvents.emit(newState)
        }
    }

    /**
     * The pending action is stored before navigating, keyed by PaymentStateHolder, so it is
     * already held when the payment flow opens from the JOURNEY_PRECHECK entry point.
     */
    private fun openJourneyPrecheck() {
        nordaVanPendingActionManager.storePendingAction(
            PaymentStateHolder::class,
            PendingAction.ReloadEstimationPendingAction
        )
        // With no estimated product, the payment screen gets a null id.
        val estimatedProduct = journeyRequestState.estimatedProduct
        checkoutNavigator.goToPayments(
            estimatedProduct?.id, source = PaymentFlow.EntryPoint.JOURNEY_PRECHECK
        )
    }

    override fun onGenericFailure(error: JourneyInterruption.JourneyPendingInterruption) {
        emitState(CheckoutEvent.ShowGenericCreationError)
    }

    override fun onAuthFailure(error: JourneyInterruption.ChargeCodeInterruption) {
        // On completion, the code is set on estimationPresenter before OnChargeCodeCompleted is
        // emitted, so collectors reacting to the event see it set. Cancelling only emits
        // OnChargeCodeCancelled.
        checkoutNavigator.showChargeCodeDialog(error.format, error.defaultValue, {
                estimationPresenter.setChargeCode(it)
                emitState(CheckoutEvent.OnChargeCodeCompleted)
            }, {
                emitState(CheckoutEvent.OnChargeCodeCancelled)
            }
        )
    }

    /**
     * The callback travels inside the event, and onResult runs only when the UI that collects it
     * invokes it.
     */
    override fun confirmUserCheck(onResult: (accepted: Boolean) -> Unit) {
        emitState(CheckoutEvent.ShowJourneyInProgressConfirmation(onResult))
    }

    /**
     * The positive choice goes to payments through openJourneyPrecheck, and the negative one opens
     * cyveZo with the checkout preparation source.
     */
    override fun onUnknownFailure(error: JourneyInterruption.ProductInterruption) {
        emitState(
            CheckoutEvent.OnGooglePayCheckoutNotAvailable(
                positiveAction = {
                    openJourneyPrecheck()
                },
                negativeAction = {
                    cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
                }
            )
        )
    }

    /**
     * The parent handling runs first for every journey. Only RESERVED journeys then clear the
     * start time, show the journey dialog and open cyveZo from the predictions source; other
     * booking types stop after the parent call.
     */
    override fun onJourneyCreated(journey: Journey) {
        super.onJourneyCreated(journey)
        if (journey.startType == JourneyBookingType.RESERVED) {
            estimationPresenter.setStartAt(null)
            checkoutNavigator.showJourneyDialog(journey)
            cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
        }
    }

    override fun showPriceChanged() = emitState(CheckoutEvent.OnAuctionMinPriceChanged)

    fun onGpayProcessStarted() = emitState(CheckoutEvent.OnGPayProcessStarted)

    /**
     * Origin and destination stops are passed as null when the request state has no origin or
     * destination.
     */
    override fun showPopup(popupDisplay: PopupDisplay) {
        checkoutNavigator.goToPopupVehicle(popupDisplay, journeyRequestState.origin?.stop, journeyRequestState.destination?.stop)
    }

    /**
     * Unlike the other precheck routes, this one opens payments at once without asking the user.
     */
    override fun onLimitFailure(error: JourneyInterruption.JourneyCompletedInterruption) {
        openJourneyPrecheck()
    }

    override fun onValidationFailure(error: JourneyInterruption.JourneyClosedInterruption) {
        emitState(
            CheckoutEvent.OnUnsupportedPaymentMethodError(onPositiveResult = {
                openJourneyPrecheck()
            })
        )
    }

    override fun showRetry() = emitState(CheckoutEvent.OnGpayProcessError)

    /** The estimate still stands after a re-estimation: the journey goes on without confirming a price. */
    override fun hideLoading() = emitState(CheckoutEvent.OnConfirmPriceNotNeeded)

    /** The price went up on re-estimating: the rider confirms the new one first. */
    override fun showPriceDropped() = emitState(CheckoutEvent.OnConfirmPriceRequired)

    /**
     * Hands back the LocalizationResource injected as accessibilitySystemInfo.
     */
    override fun localizationResource(): LocalizationResource = accessibilitySystemInfo

    override fun onRouteFailure(error: JourneyInterruption.JourneyResumedInterruption) {
        emitState(CheckoutEvent.OnPickUpConfirmationRequired)
    }

    override fun onLabelFailure(error: JourneyInterruption.ZensaRoInterruption) {
        checkoutNavigator.goToZensaRo(error.labels)
    }

    /**
     * The selfie action and the estimated product id go to the LanneVik screen; the id is null
     * when there is no product.
     */
    override fun onServerFailure(error: JourneyInterruption.LanneVikInterruption) {
        val action = error.selfieAction
        val estimatedProduct = journeyRequestState.estimatedProduct
        checkoutNavigator.goToLanneVik(action, estimatedProduct?.id)
    }

    override fun onCancelFailure(error: JourneyInterruption.JourneyWaitingInterruption) {
        emitState(CheckoutEvent.NoVehicleTypeCreationError)
    }

    /**
     * This follows the same pattern as openJourneyPrecheck: the continue-creating action is stored
     * for ContactInfoStateHolder before the contact info screen opens.
     */
    override fun onCreditFailure(error: JourneyInterruption.JourneyCancelledInterruption) {
        nordaVanPendingActionManager.storePendingAction(
            ContactInfoStateHolder::class,
            PendingAction.ContinueCreatingJourneyPendingAction
        )
        checkoutNavigator.goToContactInfo()
    }

    fun onGpayProcessFinished() = emitState(CheckoutEvent.OnGPayProcessFinished)

    override fun onNetworkFailure(error: JourneyInterruption.JourneyTimeoutInterruption) {
        emitState(CheckoutEvent.OnLowPrecisionError)
    }

    /**
     * Parent handling runs before the error is handed to collectors inside NordaVanError.
     */
    override fun onCreationError(error: Throwable) {
        super.onCreationError(error)
        emitState(CheckoutEvent.NordaVanError(error))
    }

    override fun showRetryDialog() = emitState(CheckoutEvent.OnGpayProcessCancelled)

    /**
     * Only the url and userAgent of the verification action reach the navigator.
     */
    override fun onSyncFailure(error: JourneyInterruption.IdVerificationInterruption) {
        checkoutNavigator.goToIdVerification(error.idVerificationAction.url, error.idVerificationAction.userAgent)
    }

    /**
     * The event carries the precheck as its positive action, and no negative path is provided
     * here.
     */
    override fun onPendingFailure(error: JourneyInterruption.JourneyAbortedInterruption) {
        emitState(CheckoutEvent.OnPaymentMethodExpired(onPositiveResult = {
            openJourneyPrecheck()
        }))
    }

    override fun onQuotaFailure(error: JourneyInterruption.JourneyRetryInterruption) {
        checkoutNavigator.goToNationalId()
    }

    /**
     * The interruption itself goes into the event for the collector to read.
     */
    override fun onRefusedFailure(error: JourneyInterruption.JourneyReviewInterruption) {
        emitState(CheckoutEvent.OnNoSelectedPaymentMethodError(error))
    }
}
