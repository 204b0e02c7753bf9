/*
 * Holds the saved state of the payment method selection screen: the product, whether it has
 * credit, an optional service type, a filter and an entry point.
 */
package app.payment.mapping

import paymentmethods.PaymentMethodType
import app.state.ServiceType
import app.viewstate.ViewState
import payment.flow.PaymentFlow

internal data class SelectPaymentMethodViewState(
    val productId: String?,
    val productHasCredit: Boolean,
    val serviceType: ServiceType? = null,
    val filter: PaymentMethodType = PaymentMethodType.RH_CHECKOUT,
    val source: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.JOURNEY_CHECKOUT
) : ViewState
