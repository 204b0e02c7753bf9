/*
 * Holds a single actionId string that kotlinx.serialization can encode and decode.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostbackDto(
    val actionId: String
)
