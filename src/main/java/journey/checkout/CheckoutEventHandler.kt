/*
 * Turns checkout events into dialogs on the host activity. An implementer supplies getActivity and
 * calls collectEvents on an event flow from a coroutine. Five event types each open a matching
 * dialog and pass along the event's callbacks, and every other event is ignored. When getActivity
 * returns null, the event is dropped, not queued, so it cannot be shown later.
 */
package journey.checkout

import androidx.fragment.app.FragmentActivity
import journey.checkout.CheckoutEvent.OnGooglePayCheckoutNotAvailable
import journey.checkout.CheckoutEvent.OnGpayProcessError
import journey.checkout.CheckoutEvent.OnPaymentMethodExpired
import journey.checkout.CheckoutEvent.OnUnsupportedPaymentMethodError
import journey.checkout.CheckoutEvent.ShowJourneyInProgressConfirmation
import app.googlepay.PaymentResultListener
import app.googlepay.showGPayNotSupported
import app.googlepay.showPaymentMethodError
import app.journey.flow.showJourneyInProgressDialog
import app.payment.dialogs.showExpiredPaymentMethodAlert
import app.payment.dialogs.showUnsupportedPaymentMethodAlert
import kotlinx.coroutines.flow.Flow

interface CheckoutEventHandler : PaymentResultListener {

    /**
     * Read once per handled event, so a null result skips only that event's dialog.
     */
    fun getActivity(): FragmentActivity?

    suspend fun Flow<CheckoutEvent>.collectEvents() {
        // collect suspends until the flow completes or the coroutine is cancelled, so the calling
        // coroutine stays busy for as long as events arrive.
        collect { event ->
            when (event) {
                is ShowJourneyInProgressConfirmation -> getActivity()?.let {
                    it.showJourneyInProgressDialog(event.onResult)
                }

                is OnUnsupportedPaymentMethodError -> getActivity()?.let {
                    it.showUnsupportedPaymentMethodAlert(
                        event.onPositiveResult
                    )
                }

                is OnPaymentMethodExpired -> getActivity()?.let {
                    it.showExpiredPaymentMethodAlert(
                        event.onPositiveResult
                    )
                }

                is OnGooglePayCheckoutNotAvailable -> getActivity()?.let {
                    it.showGPayNotSupported(
                        event.positiveAction,
                        event.negativeAction
                    )
                }

                is OnGpayProcessError -> getActivity()?.let { activity ->
                    activity.showPaymentMethodError()
                }

                else -> Unit
            }
        }
    }
}
