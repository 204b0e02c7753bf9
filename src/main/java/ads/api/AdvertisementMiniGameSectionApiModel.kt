/*
 * Gson model of the mini game ad section, converted to a domain MiniGameAd together with its
 * campaign.
 */
package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementMiniGameSectionApiModel(
    @SerializedName("campaign")
    private var campaign: AdvertisementCampaignApiModel,
    @SerializedName("id")
    private var id: String,
    @SerializedName("player_asset_url")
    private var playerAsset: String?,
    @SerializedName("obstacle_asset_url")
    private var obstacleAsset: String
) {

    /**
     * The player asset URL may be null, while the obstacle asset URL is required; both are passed
     * through unchanged.
     */
    fun toDomain(): AdvertisementConfiguration.MiniGameAd {
        val campaignDomain = campaign.toDomain()
        return AdvertisementConfiguration.MiniGameAd(campaignDomain, id, playerAsset, obstacleAsset)
    }
}
