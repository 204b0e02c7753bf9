package hermes.events

import app.chat2.ChatMessage

/** Registered with the Hermes client's configuration to hear of the chat's events. */
interface ChatEventListener {
    fun onChatOpened(chatRoomId: String) {}

    fun onMessageSent(chatRoomId: String, message: ChatMessage) {}

    fun onPhoneClicked(chatRoomId: String, text: String, isPhoneMessage: Boolean) {}

    fun onChatReported(chatRoomId: String, isInterlocutorAvailable: Boolean) {}
}
