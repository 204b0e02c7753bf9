/*
 * Gson model of the featured banner. buildFeaturedBanner maps its icon_url field to the domain
 * imageUrl.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class LoyaltyFeaturedBannerApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("uri")
    val uri: String,
)
