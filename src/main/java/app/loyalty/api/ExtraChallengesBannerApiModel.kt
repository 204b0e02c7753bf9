package app.loyalty.api

import com.google.gson.annotations.SerializedName

class ExtraChallengesBannerApiModel(
    @SerializedName("image")
    val image: String,
    @SerializedName("text")
    val text: LoyaltyRichText,
)
