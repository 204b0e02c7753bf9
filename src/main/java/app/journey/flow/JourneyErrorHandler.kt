/*
 * Routes journey errors to user-facing reactions: each error subtype gets its own handler in the
 * nested object, which shows dialogs or a message, tracks analytics, or sends the rider to
 * payment. The implementing class supplies the view, navigator, analytics tracker, estimate use
 * case, partner source and openUrl. The default listener methods pass `this` into the stateless
 * handler functions, so every handler works only through the handler's properties. Since
 * journeyView is nullable, UI steps are skipped when there is no view, while analytics, pending
 * actions and navigation still run.
 */
package app.journey.flow

import analytics3.AnalyticsTrackerBase
import com.solvovo.passenger.android.R
import journey.ui2.DialogView
import io.reactivex.rxjava3.kotlin.subscribeBy
import journey.NordaVanError
import journey.JourneyErrorPopUp
import nordavan.GetActiveNordaVanUiUseCase as EstimateUseCase
import app.journey5.QuaneVanSource
import payment.flow.PaymentStateHolder
import paymentevents.PaymentEvent
import paymentevents.PaymentMethodChangedEvent
import paymentevents.PaymentMethodErrorType
import paymentevents.PaymentMethodUnavailableEvent
import app.session2.PendingActionHandler
import disposables.addTo as addToDisposables
import app.ui.TextResource

/**
 * Implementers only provide the properties and openUrl. The default overrides below pick the
 * handler, so changing a reaction means editing these defaults or the Impls object.
 */
interface JourneyErrorHandler : JourneyErrorListener {

    val partnerRepository: QuaneVanSource
    /**
     * Every UI call goes through ?. on this property, so a null view silently drops dialogs and
     * messages without skipping any other step of a handler.
     */
    val journeyView: DialogView?
    val actionDispatcher: PendingActionHandler
    val estimateUseCase: EstimateUseCase

    val analyticsService: AnalyticsTrackerBase

    val quaneVanHolder: PaymentNavigator

    fun openUrl(url: String)

    /**
     * Generic entry point that hands the error to dispatchError with this handler as receiver.
     */
    fun handleError(error: NordaVanError) = JourneyErrorHandlerImpls.handleError(this, error)

    /**
     * Each override sends the subtype it receives to the function written for that subtype,
     * whatever the callback name says; for example, onTimeoutError gets an InfoError and only
     * shows its message.
     */
    override fun onTimeoutError(error: NordaVanError.InfoError) = JourneyErrorHandlerImpls.handleGenericError(this, error)
    override fun onSessionError(error: NordaVanError.TimeoutError) = JourneyErrorHandlerImpls.handleRepositoryError(this, error)
    override fun onNetworkError(error: NordaVanError.EmptyError) = JourneyErrorHandlerImpls.handleJourneyRejected(this, error)
    override fun onPriceError(error: NordaVanError.PopUpError) = JourneyErrorHandlerImpls.showPopupError(this, error)
    override fun onRefinementError(error: NordaVanError.StatusCodeError) = JourneyErrorHandlerImpls.handleCancelError(this, error)
    override fun onGenericError(error: NordaVanError.DialogError) = JourneyErrorHandlerImpls.handlePaymentMethodUnavailable(this, error)
    override fun onIdentityError(error: NordaVanError.MessageError) = JourneyErrorHandlerImpls.handleRetryableError(this, error)

    /**
     * Holds no state; each function takes the handler explicitly so the interface's default
     * methods can call it.
     */
    object JourneyErrorHandlerImpls {
        fun handleError(handler: JourneyErrorHandler, error: NordaVanError) {
            handler.dispatchError(error = error)
        }

        fun showPopupError(
            handler: JourneyErrorHandler,
            error: NordaVanError.PopUpError
        ) {
            // A null popUp returns before anything is shown; inside the block the bare names are
            // the popUp's fields, and null fields become empty strings.
            with(error.popUp ?: return) {
                handler.journeyView?.showConfirmationDialog(
                    title = title.orEmpty(),
                    imageUrl = imageUrl.orEmpty(),
                    body = message.orEmpty(),
                    positiveText = actionText.orEmpty(),
                    negativeText = TextResource(R.string.journey_creation_popup_error_negative),
                    onPositive = { onPopupRetry(handler) },
                    onNegative = ::onPopupDismissed
                )
            }
        }

        fun JourneyErrorPopUp.onPopupRetry(handler: JourneyErrorHandler) {
            // Without a deep link the positive button leads nowhere.
            deepLink?.let { handler.openUrl(it) }
        }

        fun onPopupDismissed() {

        }

        fun handleCancelError(
            handler: JourneyErrorHandler,
            error: NordaVanError.StatusCodeError
        ) {
            val errorMessage = error.errorMessage
            // A null message is shown as an empty body rather than skipped.
            handler.journeyView?.showBody(errorMessage.orEmpty())
        }

        fun handleRetryableError(
            handler: JourneyErrorHandler,
            error: NordaVanError.MessageError
        ) {
            // The declined event is tracked before the dialog, so it is recorded even when there
            // is no view.
            handler.analyticsService.trackEvent(PaymentEvent.PaymentMethodDeclinedEvent())
            handler.journeyView?.showAddPaymentDialog(
                body = error.errorMessage,
                onAddPaymentAccepted = { retryEstimate(handler) },
                onCancel = ::noOp
            )
        }

        fun retryEstimate(
            handler: JourneyErrorHandler
        ) {
            // The reload action is stored for PaymentStateHolder before navigating, so it is
            // already in place when the payment screen is reached.
            handler.actionDispatcher.storePendingAction(
                view = PaymentStateHolder::class,
                pendingAction = PendingAction.ReloadEstimationPendingAction
            )
            // execute() returns its result directly here; a null estimatedProduct passes a null id
            // to navigateToPayment.
            with(handler.estimateUseCase.execute().estimatedProduct) {
                handler.quaneVanHolder.navigateToPayment(this?.id)
            }
        }

        fun noOp() {

        }

        fun handleJourneyRejected(
            handler: JourneyErrorHandler,
            error: NordaVanError.EmptyError
        ) {
            // Stores the same pending reload as retryEstimate, but then uses the animated
            // navigation.
            handler.actionDispatcher.storePendingAction(
                view = PaymentStateHolder::class,
                pendingAction = PendingAction.ReloadEstimationPendingAction
            )
            // Only the first error code is forwarded; a null or empty list gives null.
            handler.quaneVanHolder.navigateToPaymentAnimated(error.errorCodes?.firstOrNull())
        }

        fun handlePaymentMethodUnavailable(
            handler: JourneyErrorHandler,
            error: NordaVanError.DialogError
        ) {
            // The unavailable event is tracked before either branch below, whether or not a popup
            // exists.
            handler.analyticsService.trackEvent(
                PaymentMethodUnavailableEvent(
                    paymentMethod = error.nordaVan.paymentInfo,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT
                )
            )
            // With a popup, the dialog's buttons lead to changePaymentMethod or
            // orderAnotherCategory. Without one, the elvis branch shows the error message instead.
            // The elvis branch also runs when the popup exists but journeyView is null, and then
            // showBody is skipped as well.
            error.popUp?.let {
                handler.journeyView?.showConfirmationDialog(
                    title = it.title.orEmpty(),
                    imageUrl = it.imageUrl.orEmpty(),
                    body = it.message.orEmpty(),
                    positiveText = it.actionText.orEmpty(),
                    negativeText = TextResource(R.string.journey_creation_error_payment_method_selected_not_available_cancel),
                    onNegative = { orderAnotherCategory(handler, error) },
                    onPositive = { changePaymentMethod(handler, error, it) }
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
                    paymentMethod = error.nordaVan.paymentInfo,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT,
                    action = PaymentMethodChangedEvent.Action.CHANGE_PAYMENT_METHOD
                )
            )
            // The parameter named it is the popup; inside let, it is its deep link string. The
            // event is tracked before the link opens, even if there is no link.
            it.deepLink?.let { handler.openUrl(it) }
        }

        fun orderAnotherCategory(
            handler: JourneyErrorHandler,
            error: NordaVanError.DialogError
        ) {
            // Only records the rider's choice; no navigation or dialog follows.
            handler.analyticsService.trackEvent(
                PaymentMethodChangedEvent(
                    paymentMethod = error.nordaVan.paymentInfo,
                    paymentMethodErrorType = PaymentMethodErrorType.SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT,
                    action = PaymentMethodChangedEvent.Action.ORDER_ANOTHER_CATEGORY
                )
            )
        }

        fun handleRepositoryError(
            handler: JourneyErrorHandler,
            error: NordaVanError.TimeoutError
        ) {
            // Subscribes to the partner source for this journey id and handles only errors,
            // showing the throwable's message; emitted values and completion are ignored.
            handler.partnerRepository.observeQuaneVan(
                journeyId = error.nordaVan.id
            ).subscribeBy(
                onError = {
                    val errorMessage = it.message
                    handler.journeyView?.showBody(errorMessage.orEmpty())
                }
            ).addToDisposables()
        }

        fun handleGenericError(
            handler: JourneyErrorHandler,
            error: NordaVanError.InfoError
        ) {
            // A null message is shown as an empty body.
            handler.journeyView?.showBody(error.errorMessage.orEmpty())
        }
    }
}
