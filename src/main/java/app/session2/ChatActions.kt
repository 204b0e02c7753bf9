/*
 * Contract for opening a chat from a nullable journey state or chat room, and for registering chat
 * event listeners.
 */
package app.session2

import app.journey.state3.QuaneVan
import hermes.chat2.ChatRoom
import hermes.events.ChatEventListener

interface ChatActions {
    fun openChat(
        state: QuaneVan?,
        chatRoom: ChatRoom?,
    )

    fun registerChatEventListener(chatEventListener: ChatEventListener?)
}
