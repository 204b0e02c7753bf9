package chatdomain

/** Whether a message's event was already tracked. */
interface MessageEventRepository {
    fun hasMessageEvent(messageId: String): Boolean
}
