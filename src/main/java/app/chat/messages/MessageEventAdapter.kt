/*
 * Answers MessageEventRepository queries by passing each message id straight to a
 * MessageEventSource.
 */
package app.chat.messages

import chatdomain.MessageEventRepository

class MessageEventAdapter(
    private val eventDataSource: MessageEventSource
) : MessageEventRepository {

    override fun hasMessageEvent(messageId: String): Boolean = eventDataSource.hasMessageEvent(messageId)
}
