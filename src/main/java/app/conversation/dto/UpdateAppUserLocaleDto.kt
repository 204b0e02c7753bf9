package app.conversation.dto

import kotlinx.serialization.Serializable

/**
 * Request body for updating an appUser's locale
 */
@Serializable
internal data class UpdateAppUserLocaleDto(
    val locale: String,
)
