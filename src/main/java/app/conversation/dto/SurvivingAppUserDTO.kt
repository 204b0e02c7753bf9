/*
 * Serializable pair of user identifiers, where id is read from and written to the "_id" key.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurvivingAppUserDTO(
    @SerialName("_id")
    val id: String,
    val userId: String,
)
