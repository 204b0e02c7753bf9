package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This enumerable represents the type of conversation.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationType")
public enum class ConversationType {
    @SerialName("personal")
    PERSONAL,

    /**
     * Serialized as "sdkGroup", not the constant name; renaming GROUP keeps this value.
     */
    @SerialName("sdkGroup")
    GROUP
}
