package paymentoptions

import domain.payment.PaymentMethodOption

/** The payment method options offered. */
data class PaymentMethodsResult(val options: List<PaymentMethodOption>)
