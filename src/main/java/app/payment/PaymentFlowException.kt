/*
 * Sealed Throwable for a cancelled payment or for one carrying a CategoryBarContract state.
 */
package app.payment

import payment.CategoryBarContract

sealed class PaymentFlowException : Throwable() {
    class PaymentCancelledException : PaymentFlowException()

    class PaymentStateException(val state: CategoryBarContract) : PaymentFlowException()
}
