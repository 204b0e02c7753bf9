package hermes.chat2

import app.chat2.ChatRoomConfiguration

/**
 * A chat room the Hermes client opened for one configuration (one journey's chat with its driver).
 * Asking to open it marks it for the chat screen, which shows it once the room is connected.
 */
class ChatRoom internal constructor(val configuration: ChatRoomConfiguration) {

    var isOpenRequested: Boolean = false
        private set

    /** The messages that reached this open room by push, oldest first, for its screen to show. */
    val pushedMessages: MutableList<String> = mutableListOf()

    fun openChatWhenAvailable() {
        isOpenRequested = true
    }
}
