package app.journey.flow

import analytics3.AnalyticsTrackerBase
import com.solvovo.passenger.android.R
import journey.ui2.DialogView
import io.reactivex.rxkotlin.subscribeBy
import journey.NordaVanError
import journey.JourneyErrorPopUp
import journeydomain.EstimateUseCase
import app.journey5.QuaneVanSource
import payment.flow.PaymentStateHolder
import paymentevents.PaymentEvent
import paymentevents.PaymentMethodChangedEvent
import paymentevents.PaymentMethodErrorType
import paymentevents.PaymentMethodUnavailableEvent
import app.session2.PendingActionHandler
import rxutils.addToDisposables
import app.ui.TextResource

/**
 * Journey creation error handling. The functions in JourneyErrorHandlerImpls take the handler
 * explicitly and reach the view, analytics, navigation and pending actions through it.
 */
interface JourneyErrorHandler : JourneyErrorListener {

    val partnerRepository: QuaneVanSource
    /**
     * Nullable: every dialog or body call below is skipped when this is null, so no error is shown
     * then.
     */
    val journeyView: DialogView?
    val actionDispatcher: PendingActionHandler
    val estimateUseCase: EstimateUseCase

    val analyticsService: AnalyticsTrackerBase

    val quaneVanHolder: PaymentNavigator

    fun openUrl(url: String)

    object JourneyErrorHandlerImpls {
        fun handleError(handler: JourneyErrorHandler, error: NordaVanError) {
            // Only forwards the error to dispatchError; the specific handlers below receive the
            // narrowed error subtypes.
            handler.dispatchError(error = error)
        }

        fun showPopupError(
            handler: JourneyErrorHandler,
            error: NordaVanError.PopUpError
        ) {
            // Inside this block, title, imageUrl, message and actionText come from the popup, and
            // onPopupRetry runs with the popup as its receiver.
            with(error.popUp) {
                handler.journeyView?.showConfirmationDialog(
                    title = title,
                    imageUrl = imageUrl,
                    message = message,
                    actionText = actionText,
                    cancelText = TextResource(R.string.journey_creation_popup_error_negative),
                    action = { onPopupRetry(handler) },
                    cancel = ::onPopupDismissed
                )
            }
        }

        fun JourneyErrorPopUp.onPopupRetry(handler: JourneyErrorHandler) {
            // A popup without a deep link makes retry close the dialog with no further effect.
            deepLink?.let { handler.openUrl(it) }
        }

        fun onPopupDismissed() {

        }

        fun handleCancelError(
            handler: JourneyErrorHandler,
            error: NordaVanError.StatusCodeError
        ) {
            val errorMessage = null
            handler.journeyView?.showBody(errorMessage)
        }

        fun handleRetryableError(
            handler: JourneyErrorHandler,
            error: NordaVanError.MessageError
        ) {
            handler.analyticsService.trackEvent(PaymentEvent.PaymentMethodDeclinedEvent())
            handler.journeyView?.showAddPaymentDialog(
                title = error.errorMessage,
                onTryAgain = { retryEstimate(handler) },
                onCancel = ::noOp
            )
        }

        fun retryEstimate(
            handler: JourneyErrorHandler
        ) {
            // The reload is stored under PaymentStateHolder before navigating, so it is already
            // pending when the payment screen is reached.
            handler.actionDispatcher.storePendingAction(
                handler = PaymentStateHolder::class,
                action = PendingAction.ReloadEstimationAction
            )
            // selectedProduct may be null; navigateToPayment then receives a null id.
            with(handler.estimateUseCase.execute().selectedProduct) {
                handler.quaneVanHolder.navigateToPayment(this?.id)
            }
        }

        fun noOp() {

        }

        fun handleJourneyRejected(
            handler: JourneyErrorHandler,
            error: NordaVanError.EmptyError
        ) {
            // Same pending reload as retryEstimate, but this path navigates with the rejection
            // reason instead of a product id.
            handler.actionDispatcher.storePendingAction(
                handler = PaymentStateHolder::class,
                action = PendingAction.ReloadEstimationAction
            )
            handler.quaneVanHolder.navigateToPaymentAnimated(error.rejection.reason)
        }

        fun handlePaymentMethodUnavailable(
            handler: JourneyErrorHandler,
            error: NordaVanError.DialogError
        ) {
            // Tracked before anything is shown, whether or not a popup is present.
            handler.analyticsService.trackEvent(
                PaymentMethodUnavailableEvent(
                    paymentMethod = error.paymentMethod,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT
                )
            )
            // The elvis branch runs when popUp is null and falls back to the plain error message.
            error.popUp?.let {
                handler.journeyView?.showConfirmationDialog(
                    title = it.title,
                    imageUrl = it.imageUrl,
                    message = it.message,
                    actionText = it.actionText,
                    cancelText = TextResource(R.string.journey_creation_error_payment_method_selected_not_available_cancel),
                    cancel = { orderAnotherCategory(handler, error) },
                    action = { changePaymentMethod(handler, error, it) }
                )
            } ?: handler.journeyView?.showBody(error.errorMessage)
        }

        fun changePaymentMethod(
            handler: JourneyErrorHandler,
            error: NordaVanError.DialogError,
            it: JourneyErrorPopUp
        ) {
            handler.analyticsService.trackEvent(
                PaymentMethodChangedEvent(
                    paymentMethod = error.paymentMethod,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT,
                    action = PaymentMethodChangedEvent.Action.CHANGE_PAYMENT_METHOD
                )
            )
            // Tracking happens first; without a deep link only the event is recorded.
            it.deepLink?.let { handler.openUrl(it) }
        }

        fun orderAnotherCategory(
            handler: JourneyErrorHandler,
            error: NordaVanError.DialogError
        ) {
            // Declining only records the choice; no navigation follows.
            handler.analyticsService.trackEvent(
                PaymentMethodChangedEvent(
                    paymentMethod = error.paymentMethod,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT,
                    action = PaymentMethodChangedEvent.Action.ORDER_ANOTHER_CATEGORY
                )
            )
        }

        fun handleRepositoryError(
            handler: JourneyErrorHandler,
            error: NordaVanError.TimeoutError
        ) {
            // Only a failure of the state observation shows anything. The subscription is kept in
            // the shared disposables.
            handler.partnerRepository.observeQuaneVan(
                journeyId = error.request.id
            ).subscribeBy(
                onError = {
                    val errorMessage = null
                    handler.journeyView?.showBody(errorMessage)
                }
            ).addToDisposables()
        }

        fun handleGenericError(
            handler: JourneyErrorHandler,
            error: NordaVanError.InfoError
        ) {
            handler.journeyView?.showBody(error.errorMessage)
        }
    }
}
