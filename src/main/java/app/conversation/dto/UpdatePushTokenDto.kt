/*
 * Serializable push-token update body, and either field may be sent as null.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePushTokenDto(
    @SerialName("pushNotificationToken") val pushNotificationToken: String?,
    @SerialName("integrationId") val integrationId: String?
)
