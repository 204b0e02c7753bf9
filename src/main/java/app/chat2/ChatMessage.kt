package app.chat2

import java.util.Date
import java.util.UUID

/**
 * One message of a chat room: a free text or a suggested message from [sender] to [receiver], or a
 * row the room shows itself (info, report). [offensiveMessage] is set on the message when the chat's
 * filter found its text offensive.
 */
data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val text: String? = null,
    val suggestedMessage: MessageContent? = null,
    val sender: ChatUser,
    val receiver: Interlocutor? = null,
    val sentDate: Date? = null,
    val type: ItemType = ItemType.FREE_TEXT,
    val isInterlocutorAvailable: Boolean = false,
    val receiverUserId: String = receiver?.id.orEmpty(),
    val phoneMessagesEnabled: Boolean = false,
    val monitoringMessageShown: Boolean = false,
    var offensiveMessage: Boolean = false,
) {
    /** Who wrote the message. */
    val user: ChatUser get() = sender

    /** The other end of the message: whom it was written to (empty for rows the room adds itself). */
    val authorId: String get() = receiverUserId

    val content: MessageContent? get() = suggestedMessage

    val date: Date? get() = sentDate
}

/** What a chat row is: a message typed or suggested, or a row of the room's own. */
enum class ItemType { FREE_TEXT, SUGGESTION, INFO, REPORT }
