/*
 * Serializable latitude/longitude pair, with longitude written under the JSON key "long".
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(
    @SerialName("lat") val lat: Double,
    @SerialName("long") val long: Double
)
