/*
 * Combines a banner's type, key and content into one domain BannerAd, parsing the type string with
 * toBannerType and converting the content's campaign first.
 */
package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementBannerWrapperApiModel(
    @SerializedName("content")
    private var content: AdvertisementBannerApiModel,
    @SerializedName("type")
    private var type: String,
    @SerializedName("key")
    private var key: String
) {
    fun toDomain(): AdvertisementConfiguration.BannerAd {
        // Unrecognised type strings become UNKNOWN here, and AdvertisementApiModel then drops
        // those banners.
        val typeDomain = type.toBannerType()
        val campaignDomain = content.campaign.toDomain()
        return AdvertisementConfiguration.BannerAd(
            campaignDomain,
            key,
            typeDomain,
            content.id,
            content.description,
            content.interactiveActionApiModel?.toDomain(),
            content.cta,
            content.imageUrl
        )
    }
}
