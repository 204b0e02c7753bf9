/*
 * Serializable request body pairing an author with the message they send.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequestDto(val author: Author, val message: Message)
