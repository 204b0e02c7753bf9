/*
 * Request body for one ad impression, serialised by Gson with snake_case keys; only journeyId may
 * be null.
 */
package ads.api

import com.google.gson.annotations.SerializedName

data class AdvertisementImpressionApiModel(
    @SerializedName("campaign_id")
    private val campaignId: String,
    @SerializedName("screen")
    private val screen: String,
    @SerializedName("creative_id")
    private val creativeId: String,
    @SerializedName("journey_id")
    private val journeyId: String?
)
