/*
 * Contract building a stream of chat room configurations from the journey chat state.
 */
package app.session2

import app.chat2.ChatRoomConfiguration
import io.reactivex.Observable
import support.chat.JourneyChatState

interface CreateChatRoomConfigurationUseCase {
    fun createChatRoomConfiguration(stateForChatConfiguration: JourneyChatState): Observable<ChatRoomConfiguration>
}
