/*
 * Serializable response that carries nothing but a single message identifier string.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UploadFileResponseDto")
data class UploadFileResponseDto(val messageId: String)
