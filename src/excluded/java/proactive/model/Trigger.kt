/*
 * Serializable trigger model carrying a trigger type and an optional duration.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Trigger")
public data class Trigger(
    @SerialName(TYPE_KEY)
    public val type: TriggerType,
    @SerialName(DURATION_KEY)
    public val duration: Int? = null
) {
    public companion object
}

private const val TYPE_KEY = "type"
/**
 * Because duration defaults to null, input without this key still decodes.
 */
private const val DURATION_KEY = "duration"
