/*
 * Carries the entry point and optional product id into the payment methods screen.
 */
package payment.list

import app.viewstate.ViewState
import payment.flow.PaymentFlow

internal data class MyPaymentMethodsViewState(
    val source: PaymentFlow.EntryPoint,
    val productId: String?,
) : ViewState
