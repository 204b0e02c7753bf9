/*
 * Declares the chat room contract: callers open a room, send messages and attach listeners that
 * report user-list changes and messages received, updated or deleted. Listeners are registered
 * with the room object but removed by room id, so callers need the id to unregister.
 */
package app.chat.api

import app.chat2.ChatMessage
import app.chat2.ChatStatus
import app.chat2.ChatUser
import hermes.chat2.ChatRoom

interface ChatRoomService {
    interface ChatRoomListener {
        fun onUsersChanged(chatId: String, users: List<ChatUser>)
        fun onMessageReceived(chatRoom: ChatRoom, message: ChatMessage)
        fun onMessageUpdated(chatRoom: ChatRoom, message: ChatMessage)
        fun onMessageDeleted(chatRoom: ChatRoom, message: ChatMessage)
    }

    fun registerListener(chatRoom: ChatRoom, chatRoomListener: ChatRoomListener)
    /**
     * Results arrive through callbacks rather than return values.
     */
    fun openChatRoom(chatRoomId: String, userId: String, onSuccess: (ChatStatus) -> Unit)
    fun removeListener(chatRoomId: String, chatRoomListener: ChatRoomListener)
    fun sendMessage(chatRoomId: String, message: ChatMessage, onMessageSent: () -> Unit)
}
