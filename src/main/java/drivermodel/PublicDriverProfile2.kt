package drivermodel

import com.google.gson.annotations.SerializedName

/** The driver's public information as GET /rider/api/journey/{id}/driver_public_information gives it. */
data class PublicDriverProfile2(
    @SerializedName("rating") val rating: Double?,
    @SerializedName("journeys_count") val journeysCount: Int,
    @SerializedName("languages") val languages: List<String>?,
)
