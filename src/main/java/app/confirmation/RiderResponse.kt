/*
 * Gson-mapped wrapper that pairs a nullable payload with an optional string map.
 */
package app.confirmation

import com.google.gson.annotations.SerializedName

data class RiderResponse<T>(
    @SerializedName("response") val model: T?,
    @SerializedName("oob") val outOfBounds: Map<String, String>?
)
