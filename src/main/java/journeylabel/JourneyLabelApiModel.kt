/*
 * Converts a labels search answer read by Gson into domain label options.
 */
package journeylabel

import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.google.gson.annotations.SerializedName

/** The options a labels search found. */
data class JourneyLabelApiModel(
    @SerializedName("options") val options: List<JourneyLabelOptionApiModel>?,
) {
    /**
     * A missing options list yields an empty list rather than failing.
     */
    fun toOptions(): List<JourneyLabelOption> = options.orEmpty().map { it.toOption() }
}

data class JourneyLabelOptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
) {
    /**
     * Copies the three fields in order.
     */
    fun toOption() = JourneyLabelOption(id, name, description)
}
