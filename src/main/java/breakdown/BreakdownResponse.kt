package breakdown

import com.google.gson.annotations.SerializedName

/** A finished journey's price breakdown as its state's extra data carries it. */
data class BreakdownResponse(
    @SerializedName("price_breakdown") val priceBreakdown: PriceBreakdownResponse?,
) {
    /** The link to the breakdown, its sheet's titles and its rows by concept key. */
    data class PriceBreakdownResponse(
        @SerializedName("link_text") val linkText: String?,
        @SerializedName("detail_title") val detailTitle: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("items") val items: Map<String, BreakdownItemResponse>?,
    )

    /** One row: its concept, amount, whether it is the total, its style and description. */
    data class BreakdownItemResponse(
        @SerializedName("concept") val concept: String?,
        @SerializedName("price") val price: String?,
        @SerializedName("total") val total: Boolean?,
        @SerializedName("style") val style: String?,
        @SerializedName("description") val description: String?,
    )
}
