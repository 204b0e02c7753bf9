/*
 * Serializable request body that pairs an author with the postback to send.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class SendPostbackRequestDto(
    val author: Author,

    /**
     * The postback to send.
     */
    val postback: PostbackDto,
)
