/*
 * Sealed Throwable holding errorMessage; PaymentMessageException only forwards that message.
 */
package app.payment

sealed class PaymentErrorException(val errorMessage: String) : Throwable() {

    class PaymentMessageException(errorMessage: String) : PaymentErrorException(errorMessage)

}
