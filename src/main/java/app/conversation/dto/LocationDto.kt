/*
 * Serializable location whose name and address are both nullable strings.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.LocationDto")
data class LocationDto(
    val name: String?,
    val address: String?
)
