/*
 * A title and subtitle read from JSON by Gson; either may be missing and stay null.
 */
package rider.state

import com.google.gson.annotations.SerializedName

data class DisplayTextApiModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null
)
