package app.session2

import hermes.chat2.ChatRoom
import support.chat.JourneyChatState

/**
 * Result pairs the opened ChatRoom with whether it was newly created.
 */
interface ChatRoomCreator {
    fun createChatRoom(stateForChatConfiguration: JourneyChatState): be0.r_2<Pair<ChatRoom, Boolean>>
}
