package com.cydaza.rider.domain.user

import app.payment.PaymentMethodStatus
import paymentoptions.GatewayType

/** The payment method the rider has selected, as the user carries it. */
data class UserPaymentMethod(
    val id: String?,
    val gateway: String?,
    val state: String?,
    val paymentMethodStatus: PaymentMethodStatus? = null,
    /** The text and icon shown for the method. */
    val title: String? = null,
    val icon: String? = null,
) {
    fun isGPay() = gateway == GatewayType.GPAY.value

    fun isApplePay() = gateway == GatewayType.APPLEPAY.value
}
