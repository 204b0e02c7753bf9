package chatdomain

import app.chat2.ChatMessage

/** The chat screen's messages and what the rider does with the room (send, leave). */
interface MessageRepository {
    fun removeMessage(removedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
    fun appendMessage(nextMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
    fun updateMessage(updatedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
    fun removeUserFromChat(chatId: String, userId: String, onSuccess: (Boolean) -> Unit)
    fun sendChatMessage(chatId: String, message: ChatMessage, onSuccess: (Boolean) -> Unit)
}
