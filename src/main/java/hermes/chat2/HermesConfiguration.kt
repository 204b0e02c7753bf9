package hermes.chat2

import app.chat.api.ChatRoomService
import app.chat.firestore.FirestoreChatRoomService
import app.chat2.ChatUser
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import hermes.events.ChatEventListener

/**
 * The client's runtime settings: its theme, the listeners that hear of chat events, the rider the
 * chat knows (set when a room is opened; null before), and the service that keeps the rooms'
 * messages (Firestore, signed in anonymously).
 */
class HermesConfiguration(val theme: ChatTheme = ChatTheme.CYDAZA) {
    var currentUser: ChatUser? = null
        internal set
    private val listeners = LinkedHashSet<ChatEventListener>()

    /** The rider can write in the chat. */
    val isInputEnabled: Boolean = true

    val chatRoomService: ChatRoomService by lazy {
        FirestoreChatRoomService(FirebaseFirestore.getInstance(), FirebaseAuth.getInstance())
    }

    val chatEventListeners: Set<ChatEventListener>
        get() = listeners

    /** The chat offers calling the driver. */
    fun isPhoneOptionEnabled(): Boolean = true

    /** A null listener is ignored; one listener is kept once however often it is added. */
    fun addChatEventListener(listener: ChatEventListener?) {
        listener?.let(listeners::add)
    }
}
