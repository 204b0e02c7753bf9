package app.loyalty.api

import com.google.gson.annotations.SerializedName

class ExtraChallengesBannerApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: LoyaltyRichText,
)
