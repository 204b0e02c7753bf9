/*
 * Implements MessageRepository with no logic of its own. List changes go to MessageDataSource,
 * whose callbacks receive the resulting message list. Chat actions such as removing a user or
 * sending go to ChatActions, whose callbacks receive a Boolean.
 */
package app.chat.messages

import app.chat.ChatActions
import app.chat2.ChatMessage
import chatdomain.MessageRepository

class ChatMessageRepository(
    private val messageDataSource: MessageDataSource,
    private val offensiveDataSource: ChatActions
) : MessageRepository {

    override fun removeMessage(
        removedMessage: ChatMessage,
        onSuccess: (List<ChatMessage>) -> Unit
    ) {
        messageDataSource.removeMessage(removedMessage, onSuccess)
    }

    override fun appendMessage(nextMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) {
        messageDataSource.appendMessage(nextMessage, onSuccess)
    }

    override fun updateMessage(updatedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) {
        messageDataSource.updateMessage(updatedMessage, onSuccess)
    }

    /**
     * Removing a user and sending are handled by the ChatActions source, not by the message list
     * source.
     */
    override fun removeUserFromChat(chatId: String, userId: String, onSuccess: (Boolean) -> Unit) {
        offensiveDataSource.removeUserFromChat(chatId, userId, onSuccess)
    }

    override fun sendChatMessage(chatId: String, message: ChatMessage, onSuccess: (Boolean) -> Unit) {
        offensiveDataSource.sendChatMessage(chatId, message, onSuccess)
    }
}
