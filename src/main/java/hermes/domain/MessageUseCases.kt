package hermes.domain

import app.chat2.ChatMessage
import chatdomain.MessageRepository
import hermes.chat.ChatFactoryDelegate
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient

/** Adds a message to the screen's list; [onSuccess] gets the list. */
class AppendMessageUseCase(private val repository: MessageRepository) {
    fun execute(message: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) = repository.appendMessage(message, onSuccess)
}

class UpdateMessageUseCase(private val repository: MessageRepository) {
    fun execute(message: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) = repository.updateMessage(message, onSuccess)
}

class RemoveMessageUseCase(private val repository: MessageRepository) {
    fun execute(message: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit) = repository.removeMessage(message, onSuccess)
}

/** Sends a message into the room; [onSent] runs once it is stored. */
class SendMessageUseCase(private val chatRoom: ChatRoom, private val repository: MessageRepository) {
    fun execute(message: ChatMessage, onSent: () -> Unit) =
        repository.sendChatMessage(chatRoom.chatRoomId, message) { sent -> if (sent) onSent() }
}

/**
 * Reports the room to the chat API, then puts the report message into the room; [onReported] runs
 * once it is stored. Nothing is stored when the report fails.
 */
class ReportChatUseCase(private val chatRoom: ChatRoom) {
    fun execute(message: ChatMessage, onReported: () -> Unit) =
        ChatFactoryDelegate.createClient(HermesClient.instance).reportChat(chatRoom.chatRoomId, message.sender.id) { reported ->
            if (reported) chatRoom.clientConfiguration.chatRoomService.sendMessage(chatRoom.chatRoomId, message, onReported)
        }
}
