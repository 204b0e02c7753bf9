/*
 * A Gson model for a stop's address image, holding optional thumbnail and full-screen image URLs.
 */
package rider.state

import com.google.gson.annotations.SerializedName

data class StopAddressImageApiModel(
    @SerializedName("thumbnail_image_url") val thumbnail: String? = null,
    @SerializedName("full_screen_image_url") val fullScreenImage: String? = null
)
