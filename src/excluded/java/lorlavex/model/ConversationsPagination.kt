package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response of multiple conversation pages.
 *
 * @property conversations List of conversations.
 * @property hasMore Indicate if there are more conversations in the next pages.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationsPagination")
public data class ConversationsPagination(
    public val conversations: List<Conversation>,
    public val hasMore: Boolean,
)
