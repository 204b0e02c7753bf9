/*
 * Serializable holder for a single image aspect ratio, kept as an unparsed string.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.DisplaySettingsDto")
data class DisplaySettingsDto(
    val imageAspectRatio: String
)
