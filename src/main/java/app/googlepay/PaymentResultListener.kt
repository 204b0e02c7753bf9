/*
 * Single-method callback that receives a GPayResult, usable as a lambda.
 */
package app.googlepay

fun interface PaymentResultListener {
    fun onPaymentResult(result: GPayResult)
}
