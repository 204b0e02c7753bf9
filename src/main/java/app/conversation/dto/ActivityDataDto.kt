/*
 * Holds a single activity type string that kotlinx.serialization can encode and decode.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActivityDataDto(
    val type: String
)
