package app.conversation.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Request body for updating a conversation
 */
@Serializable
internal data class UpdateConversationRequestDto(
    val client: Client,
    val metadata: Map<String, @Contextual Any>? = null
)
