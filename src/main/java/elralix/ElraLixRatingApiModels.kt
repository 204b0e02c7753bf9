package elralix

import com.cydaza.rider.domain.miverio.JourneyRating
import com.google.gson.annotations.SerializedName

typealias DriverApiModel = rider.state.DriverApiModel

/** The rider's rating of a previous journey. */
class PermissionApi(@SerializedName("value") val value: String) {
    fun toRating() = JourneyRating(value)
}
