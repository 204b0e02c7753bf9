/*
 * Holds one message field option as a serializable name and label pair.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below, not this Kotlin class name, identifies the type when serialized.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageFieldOptionDto")
internal data class MessageFieldOptionDto(val name: String, val label: String)
