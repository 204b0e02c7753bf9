/*
 * Holds one page of messages, with nullable flags for whether earlier or later pages exist, and is
 * serialized by kotlinx under a fixed serial name with hand-written value equality.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageList")
internal class MessageList(
    val messages: List<Message>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is MessageList && messages == other.messages && hasPrevious == other.hasPrevious && hasNext == other.hasNext
    }

    /**
     * Combines the fields with multiplier 31 in the same order as equals, and a null flag
     * contributes 0.
     */
    override fun hashCode() = (messages.hashCode() * 31 + (hasPrevious?.hashCode() ?: 0)) * 31 + (hasNext?.hashCode() ?: 0)

    override fun toString(): String {
        return "MessageList(messages=$messages, hasPrevious=$hasPrevious, hasNext=$hasNext)"
    }
}
