/*
 * Serializable two-value enum whose constants are read and written as their annotated strings
 * rather than their names.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.Intent")
enum class Intent {
    @SerialName("conversation:start")
    CONVERSATION_START,
    @SerialName("solsaVel")
    PROACTIVE
}
