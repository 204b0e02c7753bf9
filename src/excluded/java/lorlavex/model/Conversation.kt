package lorlavex.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A conversation.
 *
 * @property id The id of the conversation.
 * @property displayName The display name of the conversation.
 * @property description The description of the conversation.
 * @property iconUrl The icon for the conversation.
 * @property type The type of the conversation.
 * @property isDefault Whether this is the default conversation.
 * @property businessLastRead The last date and time the conversation was read by the business.
 * @property myself The _Myself_ participant in the conversation.
 * @property participants All participants in the conversation.
 * @property messages The messages in the conversation.
 * @property hasPrevious Whether the conversation has previous messages that can be requested.
 * @property status The status of the conversation.
 * @property metadata The custom metadata for the conversation.
 * @property routingStatus The routing status of the conversation.
 * @property createdAt The date and time when the conversation was created.
 *
 * @see ConversationType
 * @see Participant
 * @see Message
 * @see ConversationStatus
 */
@Serializable
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<String>,
    @Contextual val businessLastRead: LocalDateTime?,
    val lastUpdatedAt: Double?,
    val myself: Participant?,
    val participants: List<Participant>,
    val messages: List<Message>,
    val hasPrevious: Boolean,
    val status: ConversationStatus,
    val metadata: Map<String, @Contextual Any>?,
    val routingStatus: RoutingStatus = RoutingStatus.UNKNOWN,
    @Contextual val createdAt: LocalDateTime?
)
