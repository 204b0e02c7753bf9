/*
 * Opens the payment methods screen for the exact /payment_methods path, marking the deep link as
 * the entry point with no product id. PaymentOptionsParser builds the same state for
 * /payment_options.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import payment.flow.PaymentFlow.EntryPoint
import payment.flow.PaymentViewState

class PaymentMethodsParser : DeepLinkParser(), DeeplinkResolver {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/payment_methods" -> AppLinkDestinationViewState(
                destination = AppDestination.PAYMENT_METHODS,
                data = PaymentViewState(
                    source = EntryPoint.DEEPLINK,
                    productId = null
                )
            )

            else -> null
        }
    }

    companion object
}
