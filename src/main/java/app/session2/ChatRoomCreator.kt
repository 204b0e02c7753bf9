/*
 * Contract turning journey chat state into a stream of chat rooms, each paired with a boolean
 * flag.
 */
package app.session2

import hermes.chat2.ChatRoom
import io.reactivex.Observable
import support.chat.JourneyChatState

interface ChatRoomCreator {
    fun createChatRoom(stateForChatConfiguration: JourneyChatState): Observable<Pair<ChatRoom, Boolean>>
}
