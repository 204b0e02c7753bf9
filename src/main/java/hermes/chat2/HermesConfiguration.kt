package hermes.chat2

import app.chat2.ChatUser
import hermes.events.ChatEventListener

/**
 * The client's runtime settings: the listeners that hear of chat events, and the rider the
 * chat knows (set when a room is opened; null before).
 */
class HermesConfiguration {
    var currentUser: ChatUser? = null
        internal set
    private val listeners = LinkedHashSet<ChatEventListener>()

    val chatEventListeners: Set<ChatEventListener>
        get() = listeners

    /** A null listener is ignored; one listener is kept once however often it is added. */
    fun addChatEventListener(listener: ChatEventListener?) {
        listener?.let(listeners::add)
    }
}
