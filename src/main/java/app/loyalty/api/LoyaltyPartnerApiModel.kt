/*
 * Gson model of a partner card. toLoyaltyPartnerEntry renames slug to partnerSlug and logo to
 * logoUrl and copies the other strings as received.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import com.google.gson.annotations.SerializedName

class LoyaltyPartnerApiModel(
    @SerializedName("background_color")
    val backgroundColor: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("caption")
    val caption: String,
) {

    fun toLoyaltyPartnerEntry() = LoyaltyPartnerEntry(
        partnerSlug = slug,
        backgroundColor = backgroundColor,
        logoUrl = logo,
        title = title,
        subtitle = subtitle,
        caption = caption,
    )
}
