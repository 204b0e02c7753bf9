/*
 * Carries the arguments the presenter consumes on attach, namely the gateway, entry point, title
 * and two behaviour flags.
 */
package payment.gateway

import app.viewstate.ViewState
import payment.domain.GatewayType
import payment.flow.PaymentFlow

data class AddGatewayViewState(
    val gatewayType: GatewayType,
    val entryPoint: PaymentFlow.EntryPoint,
    val title: String,
    val isPaymentDebt: Boolean,
    val shouldTrackProfileVerificationEvent: Boolean
) : ViewState
