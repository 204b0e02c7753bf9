/*
 * Serializable record pairing the surviving app user with a free-text reason string.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UserMergeDataDTO")
data class UserMergeDataDTO(
    val survivingAppUser: SurvivingAppUserDto,
    val reason: String
)
