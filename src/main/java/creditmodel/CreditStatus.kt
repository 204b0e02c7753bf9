package creditmodel

import com.google.gson.annotations.SerializedName

/** GET /rider/api/v1/credit. */
data class CreditStatus(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("amount") val amount: Long,
    @SerializedName("amount_formatted") val amountFormatted: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("should_display") val shouldDisplay: Boolean,
    @SerializedName("wallet_id") val walletId: String?,
)
