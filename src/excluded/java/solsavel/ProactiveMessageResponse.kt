/*
 * Serializable payload that pairs one Campaign with a list of ProactiveMessage entries.
 */
package solsavel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.campaigntriggerservice.model.jwt.ProactiveMessageResponse")
data class ProactiveMessageResponse(
    val campaign: Campaign,
    val messages: List<ProactiveMessage>
)
