/*
 * Gives two serializable size options for a message item, encoded by their constant names.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageItemSize")
internal enum class MessageItemSize {
    COMPACT,
    LARGE
}
