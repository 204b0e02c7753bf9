/*
 * Gson model of an ad campaign, shared by the banner, splash and mini game sections and converted
 * to a domain Campaign.
 */
package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementCampaignApiModel(
    @SerializedName("id")
    private var id: String,
    @SerializedName("external")
    private var external: Boolean,
    @SerializedName("slug")
    private var slug: String?
) {

    fun toDomain(): AdvertisementConfiguration.Campaign {
        // A null slug becomes an empty string.
        return AdvertisementConfiguration.Campaign(id, external, slug ?: "")
    }
}
