/*
 * Declares chat operations to send a message or remove a user, each reporting a Boolean outcome
 * through a callback.
 */
package app.chat

import app.chat2.ChatMessage

interface ChatActions {

    fun sendChatMessage(
        chatId: String,
        message: ChatMessage,
        onSuccess: (Boolean) -> Unit
    )

    fun removeUserFromChat(
        chatId: String,
        userId: String,
        onSuccess: (Boolean) -> Unit
    )
}
