package tracking

/** Tells that the rider opened a chat room's screen. */
interface ChatOpenedTracker {
    fun sendChatOpenedEvent()
}
