/*
 * Parses an invoice total's formatted text, currency and float amount, and passes them
 * positionally to Money.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import jl.Money

internal data class MyCompanyInvoicesItemTotalApiModel(
    @SerializedName("formatted") val formatted: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("amount") val amount: Float,
) {
    fun toMoney() = Money(formatted, currency, amount)
}
