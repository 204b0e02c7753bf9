package hermes.chat2

import hermes.events.ChatEventListener

/** The client's runtime settings: the listeners that hear of chat events. */
class HermesConfiguration {
    private val listeners = LinkedHashSet<ChatEventListener>()

    val chatEventListeners: Set<ChatEventListener>
        get() = listeners

    /** A null listener is ignored; one listener is kept once however often it is added. */
    fun addChatEventListener(listener: ChatEventListener?) {
        listener?.let(listeners::add)
    }
}
