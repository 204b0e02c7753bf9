/*
 * Holds the Gson-read price-info rows; toBreakdown turns each row into a PriceBreakdown.
 */
package pricing

import com.google.gson.annotations.SerializedName
import components.price.PriceBreakdown

class PriceInfoApiModel(@SerializedName("breakdown") val breakdown: List<PriceBreakdownApiModel>?)

class PriceBreakdownApiModel(
    @SerializedName("concept") val concept: String,
    @SerializedName("price") val price: String,
    @SerializedName("is_total") val isTotal: Boolean?,
    @SerializedName("style") val style: String?,
    @SerializedName("description") val description: String?,
) {
    /**
     * A missing is_total counts as false. A missing style, or one that matches no Style name
     * ignoring case, falls back to Primary; for example "discount" becomes Discount.
     */
    fun toBreakdown() = PriceBreakdown(
        concept, price, isTotal == true,
        PriceBreakdown.Style.values().firstOrNull { it.name.equals(style, ignoreCase = true) } ?: PriceBreakdown.Style.Primary,
        description,
    )
}
