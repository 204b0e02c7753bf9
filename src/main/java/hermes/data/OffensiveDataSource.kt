package hermes.data

import app.chat.ChatActions
import app.chat2.ChatMessage
import hermes.chat2.ChatRoom

/**
 * Sends the rider's messages through the chat's offensive-text filter: each message is judged by
 * the chat API first, marked offensive or not, and stored in the room; a message the filter could
 * not judge is not sent. Leaving a chat reports it to the same API.
 */
class OffensiveDataSource(
    private val chatRoom: ChatRoom,
    private val chatClient: ChatClient,
) : ChatActions {

    override fun sendChatMessage(chatId: String, message: ChatMessage, onSuccess: (Boolean) -> Unit) {
        chatClient.isOffensive(chatId, message) { offensive ->
            if (offensive == null) {
                onSuccess(false)
            } else {
                message.offensiveMessage = offensive
                chatRoom.clientConfiguration.chatRoomService.sendMessage(chatId, message) { onSuccess(true) }
            }
        }
    }

    override fun removeUserFromChat(chatId: String, userId: String, onSuccess: (Boolean) -> Unit) {
        chatClient.reportChat(chatId, userId, onSuccess)
    }
}
