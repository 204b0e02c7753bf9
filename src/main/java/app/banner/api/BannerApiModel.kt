package app.banner.api

import com.google.gson.annotations.SerializedName

/** A configuration banner as the backend sends it; style and type are its raw names. */
data class BannerApiModel(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("more_info") val moreInfo: MoreInfoApiModel?,
    @SerializedName("style") val style: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("content_id") val contentId: String?,
) {
    data class MoreInfoApiModel(
        @SerializedName("deeplink") val deeplink: String,
        @SerializedName("text") val text: String,
        @SerializedName("display") val display: String?,
    )
}
