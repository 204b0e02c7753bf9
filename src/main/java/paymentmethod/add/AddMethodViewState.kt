/*
 * Carries the gateway type and entry point that the add-payment presenter reads once it attaches.
 */
package paymentmethod.add

import app.viewstate.ViewState
import paymentoptions.GatewayType
import payment.flow.PaymentFlow

data class AddMethodViewState(
    val gatewayType: GatewayType,
    val entryPoint: PaymentFlow.EntryPoint
) : ViewState
