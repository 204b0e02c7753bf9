/*
 * Maps two exact paths to the payment methods destination, which differ only in entry point.
 * /payment_options reports a deep link, and /payment_options/signup reports signup. Neither
 * carries a product id, and any other path gives null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import payment.flow.PaymentFlow.EntryPoint
import payment.flow.PaymentViewState

class PaymentOptionsParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/payment_options" -> AppLinkDestinationViewState(
                destination = AppDestination.PAYMENT_METHODS,
                data = PaymentViewState(
                    source = EntryPoint.DEEPLINK,
                    productId = null
                )
            )
            "/payment_options/signup" -> AppLinkDestinationViewState(
                destination = AppDestination.PAYMENT_METHODS,
                data = PaymentViewState(
                    source = EntryPoint.SIGNUP,
                    productId = null
                )
            )
            else -> null
        }
    }

    companion object
}
