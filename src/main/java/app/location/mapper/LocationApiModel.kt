/*
 * Gson shape of a location as the server sends and receives it, with each property bound to its
 * JSON key; LocationMapper converts it to and from the domain Location.
 */
package app.location.mapper

import com.google.gson.annotations.SerializedName

class LocationApiModel(
    @SerializedName("_id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("addr") val address: String,
    @SerializedName("addr_line_2") val addressLine2: String?,
    @SerializedName("num") val number: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("instr") val instructions: String?,
    @SerializedName("post_code") val postalCode: String?,
    @SerializedName("private") val isPrivate: Boolean,
    @SerializedName("readonly") val readonly: Boolean,
    @SerializedName("tag") val tag: String?,
    @SerializedName("loc") val loc: List<Double>?,
    @SerializedName("hub") val hub: MeetingPointGroupApiModel?
)
