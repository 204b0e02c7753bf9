/*
 * Parsed JSON form of a discount, converted into the domain Discount.
 */
package credits

import com.cydaza.rider.domain.discounts.Discount
import com.google.gson.annotations.SerializedName

/** A discount as the API sends it. */
class CreditsApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("details") val details: List<String>?
) {
    /**
     * Null details become an empty list; subtitle stays nullable.
     */
    fun toCredits() = Discount(id, title, subtitle, details.orEmpty())
}
