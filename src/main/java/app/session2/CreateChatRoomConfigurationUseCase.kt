package app.session2

import app.chat2.ChatRoomConfiguration
import support.chat.JourneyChatState

/**
 * Turns journey chat state into the configuration used to open a room.
 */
interface CreateChatRoomConfigurationUseCase {
    fun createChatRoomConfiguration(stateForChatConfiguration: JourneyChatState): be0.r_2<ChatRoomConfiguration>
}
