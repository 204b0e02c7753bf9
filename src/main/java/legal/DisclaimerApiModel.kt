/*
 * Gson model of a disclaimer from the API; each field is nullable and defaults to null.
 */
package legal

import com.google.gson.annotations.SerializedName

class DisclaimerApiModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("more_info") val moreInfo: String? = null
)
