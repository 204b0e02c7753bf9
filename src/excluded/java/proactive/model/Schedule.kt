/*
 * Serializable wrapper holding a single frequency, with a fixed serial name and the frequency key
 * declared below.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Schedule")
public data class Schedule(
    @SerialName(FREQUENCY_KEY)
    public val frequency: Frequency
) {
    public companion object
}

private const val FREQUENCY_KEY = "frequency"
