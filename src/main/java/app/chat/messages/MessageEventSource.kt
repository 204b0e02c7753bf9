/*
 * Reports whether a given message id has an associated message event.
 */
package app.chat.messages

interface MessageEventSource {

    fun hasMessageEvent(messageId: String): Boolean
}
