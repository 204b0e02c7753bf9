package hermes.data

import app.chat.messages.MessageDataSource
import app.chat2.ChatMessage

/** The messages a chat screen shows, in the order they came; a message is kept once by its id. */
class ChatMessageList : MessageDataSource {

    private val messages = ArrayList<ChatMessage>()

    override fun removeMessage(removedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) {
        messages.removeAll { it.id == removedMessage.id }
        onSuccess(messages.toList())
    }

    override fun appendMessage(nextMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) {
        if (messages.none { it.id == nextMessage.id }) messages.add(nextMessage)
        onSuccess(messages.toList())
    }

    override fun updateMessage(updatedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) {
        val index = messages.indexOfFirst { it.id == updatedMessage.id }
        if (index >= 0) messages[index] = updatedMessage
        onSuccess(messages.toList())
    }
}
