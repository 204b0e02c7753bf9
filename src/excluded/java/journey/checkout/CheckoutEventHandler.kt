package journey.checkout

import androidx.fragment.app.FragmentActivity
import journey.checkout.CheckoutEvent.OnGooglePayCheckoutNotAvailable
import journey.checkout.CheckoutEvent.OnGpayProcessError
import journey.checkout.CheckoutEvent.OnPaymentMethodExpired
import journey.checkout.CheckoutEvent.OnUnsupportedPaymentMethodError
import journey.checkout.CheckoutEvent.ShowJourneyInProgressConfirmation
import app.googlepay.PaymentResultListener
import googlepay.showGPayNotSupported
import googlepay.showPaymentMethodError
import journeyflow.showJourneyInProgressDialog
import paymentdialogs.showExpiredPaymentMethodAlert
import paymentdialogs.showUnsupportedPaymentMethodAlert
import kotlinx.coroutines.flow.Flow

/**
 * Implementers supply the activity. While it is null, every dialog event is dropped without being
 * queued.
 */
interface CheckoutEventHandler : PaymentResultListener {

    val activity: FragmentActivity?

    suspend fun Flow<CheckoutEvent>.collectEvents() {
        // Suspends until the flow completes or the coroutine is cancelled, so collect in a
        // screen-bound scope. Only five event types show dialogs; all others are ignored here.
        collect { event ->
            when (event) {
                is ShowJourneyInProgressConfirmation -> activity?.let {
                    // The callback is passed through untouched; the dialog decides when it runs.
                    showJourneyInProgressDialog(it, event.onResult)
                }

                is OnUnsupportedPaymentMethodError -> activity?.let {
                    showUnsupportedPaymentMethodAlert(
                        it,
                        event.onPositiveResult
                    )
                }

                is OnPaymentMethodExpired -> activity?.let {
                    showExpiredPaymentMethodAlert(
                        it,
                        event.onPositiveResult
                    )
                }

                is OnGooglePayCheckoutNotAvailable -> activity?.let {
                    // Both actions are forwarded, so the dialog chooses which one runs.
                    showGPayNotSupported(
                        it,
                        event.positiveAction,
                        event.negativeAction
                    )
                }

                is OnGpayProcessError -> activity?.let { activity ->
                    activity.showPaymentMethodError()
                }

                else -> Unit
            }
        }
    }
}
