package tipoptions

import com.google.gson.annotations.SerializedName
import tipping.TipOption

class TipOptionApiModel(
    @SerializedName("amount") val amount: Int,
    @SerializedName("amount_formatted") val amountFormatted: String,
) {
    fun toDomain() = TipOption(amount, amountFormatted)
}
