/*
 * Serializable typing settings carrying only a single enabled flag.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class TypingSettingsDto(
    val enabled: Boolean,
)
