/*
 * Gson model of one benefit row. The row becomes a domain LoyaltyDetailEntry only when its slug
 * names a known benefit.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetailEntry
import com.google.gson.annotations.SerializedName

class LoyaltyDetailEntryApiModel(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("subtitle_class")
    val subtitleClass: String?,
    @SerializedName("interactable")
    val interactable: Boolean?,
    @SerializedName("partnerships_list")
    val partnerships: List<LoyaltyPartnerApiModel>?,
) {

    /**
     * The slug is parsed by toLoyaltyBenefit: "discount" gives DISCOUNT, while an unknown slug
     * gives null. Callers use mapNotNull, so an unknown row is dropped and the rest of its list is
     * kept.
     */
    fun toLoyaltyDetailEntry(): LoyaltyDetailEntry? = slug.toLoyaltyBenefit()?.let {
        LoyaltyDetailEntry(
            benefit = it,
            icon = icon,
            title = title,
            subtitle = subtitle,
            subtitleClass = subtitleClass,
            interactable = interactable,
        )
    }
}
