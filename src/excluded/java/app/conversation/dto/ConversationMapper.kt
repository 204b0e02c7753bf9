/*
 * Maps a decoded conversations response into a ConversationsPagination page for the current user.
 */
package app.conversation.dto

import lorlavex.model.ConversationsPagination
import lorlavex.model.MessageMapper

internal fun ConversationsResponseDto.toConversationsPage(currentUserId: String): ConversationsPagination {
    // Each conversation passes through fromConversationDto then toConversation, keeping list
    // order; hasMore is copied unchanged.
    return ConversationsPagination(
        conversations = this.conversations
            .map { conversation ->
                MessageMapper.fromConversationDto(
                    conversation,
                    currentUserId,
                ).let(MessageMapper::toConversation)
            },
        hasMore = this.conversationsPagination.hasMore,
    )
}
