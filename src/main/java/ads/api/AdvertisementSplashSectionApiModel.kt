/*
 * Gson model of the splash ad section, whose id, image URL and footer text are all required
 * strings.
 */
package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementSplashSectionApiModel(
    @SerializedName("campaign")
    private var campaign: AdvertisementCampaignApiModel,
    @SerializedName("id")
    private var id: String,
    @SerializedName("image_url")
    private var imageUrl: String,
    @SerializedName("footer_text")
    private var footerText: String
) {
    /**
     * The campaign is converted first, and the remaining fields are copied into SplashAd in
     * declaration order.
     */
    fun toDomain(): AdvertisementConfiguration.SplashAd = AdvertisementConfiguration.SplashAd(
        campaign.toDomain(),
        id,
        imageUrl,
        footerText
    )
}
