/*
 * Holds a deserialized conversations response; toConversationsPage reads only its conversations
 * and conversationsPagination when building a page.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsResponseDto(
    val settings: SettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationsPaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>,
)
