/*
 * Local message list operations; each reports the resulting message list through its onSuccess
 * callback.
 */
package app.chat.messages

import app.chat2.ChatMessage

interface MessageDataSource {

    fun removeMessage(removedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
    fun appendMessage(nextMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
    fun updateMessage(updatedMessage: ChatMessage, onSuccess: (List<ChatMessage>) -> Unit)
}
