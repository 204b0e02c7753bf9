package pricing

import com.cydaza.rider.domain.estimate.EstimatedProductPrice
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.domain.pricing.Breakdown
import com.google.gson.annotations.SerializedName

/** An estimated product's price as the estimate endpoint sends it; amounts in cents. */
data class Price2(
    @SerializedName("breakdown") val breakdown: List<BreakdownApiModel>?,
    @SerializedName("total_with_discount") val totalWithDiscount: Int?,
    @SerializedName("total_for_tracking") val totalForTracking: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("formatted_base_price") val formattedBasePrice: String?,
    @SerializedName("formatted_price_with_discount") val formattedPriceWithDiscount: String?,
    @SerializedName("formatted_superscripted_part") val formattedSuperscriptedPart: String?,
    @SerializedName("surge_cost") val surgeCost: String?,
) {
    /**
     * totalWithDiscount is renamed rawPriceWithDiscount here; every other field keeps its name and
     * its nullability.
     */
    fun toDomain() = EstimatedProductPrice(
        breakdowns = breakdown?.map { Breakdown(SupplementType.from(it.type), it.amount) },
        rawPriceWithDiscount = totalWithDiscount,
        totalForTracking = totalForTracking,
        currency = currency,
        formattedBasePrice = formattedBasePrice,
        formattedPriceWithDiscount = formattedPriceWithDiscount,
        formattedSuperscriptedPart = formattedSuperscriptedPart,
        surgeCost = surgeCost,
    )

    /**
     * amount is nullable, so a Breakdown built from it may carry no amount.
     */
    data class BreakdownApiModel(@SerializedName("type") val type: String, @SerializedName("amount") val amount: Int?)
}
