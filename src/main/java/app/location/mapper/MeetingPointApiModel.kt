package app.location.mapper

import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.gson.annotations.SerializedName
import domain.MeetingPoint

class MeetingPointApiModel(
    @SerializedName("id") private val id: String,
    @SerializedName("name") private val name: String,
    @SerializedName("loc") private val loc: List<Double>
) {

    /**
     * The raw "loc" list goes to Point unchanged; the third value is always 0.0f.
     */
    fun toDomain() = MeetingPoint(id, name, Point(loc, 0.0f))
}
