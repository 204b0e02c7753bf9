package debtapi

import com.google.gson.annotations.SerializedName

/** POST /rider/api/v1/debt/collect: the method that pays the debt. */
data class PaymentDebtPostApiModel(@SerializedName("payment_method_id") val paymentMethodId: String)
