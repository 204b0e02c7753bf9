package app.conversation.dto

import kotlinx.serialization.Serializable

/**
 * The pagination metadata of the conversations query.
 */
@Serializable
data class ConversationsPaginationDto(
    /**
     * If true, there are more conversations that match the query.
     */
    val hasMore: Boolean = false,
)
