package hermes.chat2

import android.content.Context
import android.content.Intent
import app.chat2.ChatAction
import app.chat2.ChatRoomConfiguration
import app.chat2.ChatUser
import com.cydaza.hermes.presentation.chat.ChatActivity

/**
 * A chat room the Hermes client opened for one configuration (one journey's chat with its driver),
 * under the client's configuration. Asking to open it opens its chat screen.
 */
class ChatRoom internal constructor(
    val currentConfiguration: ChatRoomConfiguration,
    val clientConfiguration: HermesConfiguration,
    private val context: Context,
) {
    val chatRoomId: String get() = currentConfiguration.id

    /** The rider's app chats with its driver; a driver's chat would show the driver's messages. */
    val isDriverChat: Boolean = false

    /** Whether the driver can be reached in the room; its listeners hear of each change. */
    var isVisible: Boolean = true
        private set

    /** The room's own actions (disclaimers, dialogs) from its configuration's action groups. */
    val chatMembers: List<ChatAction> get() = currentConfiguration.customActionConfiguration.flatMap { it.actions }

    var onCallDone: (() -> Unit)? = null

    var unreadMessages: Int = 0
        private set

    var isOpenRequested: Boolean = false
        private set

    /** The messages that reached this open room by push, oldest first, for its screen to show. */
    val pushedMessages: MutableList<String> = mutableListOf()

    private val visibilityListeners = LinkedHashSet<(ChatRoom, Boolean) -> Unit>()
    private val participantListeners = LinkedHashSet<(ChatRoom, ChatUser) -> Unit>()
    private var onParticipantsChanged: (() -> Unit)? = null

    /** Opens the room's chat screen. */
    fun openChatWhenAvailable() {
        isOpenRequested = true
        context.startActivity(
            Intent(context, ChatActivity::class.java)
                .putExtra("CHAT_ROOM_ID_PARAM", chatRoomId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun clearUnread() {
        unreadMessages = 0
    }

    fun setOnParticipantsChanged(onChanged: (() -> Unit)?) {
        onParticipantsChanged = onChanged
    }

    fun addVisibilityListener(listener: (ChatRoom, Boolean) -> Unit) {
        visibilityListeners.add(listener)
    }

    fun removeVisibilityListener(listener: (ChatRoom, Boolean) -> Unit) {
        visibilityListeners.remove(listener)
    }

    fun addParticipantListener(listener: (ChatRoom, ChatUser) -> Unit) {
        participantListeners.add(listener)
    }

    fun removeParticipantListener(listener: (ChatRoom, ChatUser) -> Unit) {
        participantListeners.remove(listener)
    }
}
