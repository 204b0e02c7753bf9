package paymentmethodmodel

import com.google.gson.annotations.SerializedName
import paymentapi.PaymentMethodDetailApiModel
import paymentapi.toPaymentMethod

/** POST /rider/api/v2/payment_methods/create: the methods created, the new one first. */
data class PaymentMethodsResponse(@SerializedName("payment_methods") val paymentMethods: List<PaymentMethodDetailApiModel>)

fun List<PaymentMethodDetailApiModel>.mapToPaymentMethod() = first().toPaymentMethod()
