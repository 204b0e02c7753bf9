package hermes.domain

import app.chat2.ChatMessage
import hermes.chat2.ChatRoom

/** Tells the client's chat listeners that the rider sent a message. */
class SendMessageSentEvent(private val chatRoom: ChatRoom) {
    fun execute(message: ChatMessage) =
        chatRoom.clientConfiguration.chatEventListeners.forEach { it.onMessageSent(chatRoom.chatRoomId, message) }
}

/**
 * Tells the client's chat listeners that the rider tapped the driver's phone (the call button, or a
 * number in a message); [onResult] gets whether the call goes through other means than the dialer
 * (never here: the chat dials the driver).
 */
class SendPhoneClickedEvent(private val chatRoom: ChatRoom) {
    fun execute(text: String, isPhoneMessage: Boolean, onResult: (Boolean) -> Unit) {
        chatRoom.clientConfiguration.chatEventListeners.forEach { it.onPhoneClicked(chatRoom.chatRoomId, text, isPhoneMessage) }
        onResult(false)
    }
}

/** Tells the client's chat listeners that the rider reported the chat. */
class ReportChatEvent(private val chatRoom: ChatRoom) {
    fun execute(isAvailable: Boolean) =
        chatRoom.clientConfiguration.chatEventListeners.forEach { it.onChatReported(chatRoom.chatRoomId, isAvailable) }
}
