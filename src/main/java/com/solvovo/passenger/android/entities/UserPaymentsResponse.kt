package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

/**
 * Class that holds the information for user's payment methods.
 * Contains information about credit cards and payment methods offered
 * for the user.
 */
data class UserPaymentsResponse(
    @SerializedName("status")
    var status: Int,
    @SerializedName("voucher_enabled")
    var voucherEnabled: Int,
    @SerializedName("voucher_max_tip")
    var voucherMaxTip: String,
    @SerializedName("credits")
    var credits: String,
    @SerializedName("creditcard_enabled")
    var creditCardEnabled: Int,
    @SerializedName("max_cash_amount")
    var maxCashAmount: Double,
    @SerializedName("credit_cards")
    var creditCards: MutableList<CreditCard>,
    @SerializedName("payment_methods")
    var paymentMethods: MutableList<PayMethod>
)
