/*
 * Serializable enum with three size values for a message action.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageActionSize")
enum class MessageActionSize {
    FULL, TALL, COMPACT
}
