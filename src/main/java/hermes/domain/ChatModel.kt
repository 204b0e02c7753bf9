package hermes.domain

import hermes.chat2.ChatRoom
import tracking.ChatOpenedTracker

/** A chat room as its screen reports it: opening the screen tells the client's chat listeners. */
class ChatModel(private val chatRoom: ChatRoom) : ChatOpenedTracker {
    override fun sendChatOpenedEvent() {
        chatRoom.clientConfiguration.chatEventListeners.forEach { it.onChatOpened(chatRoom.chatRoomId) }
    }
}
