/*
 * Enum of live states whose serialization goes through a custom enum serializer instead of the
 * generated one.
 */
package proactive.model

import kotlinx.serialization.Serializable
import serialization.FallbackEnumSerializer

@Serializable(with = LiveStatus.LiveStatusSerializer::class)
public enum class LiveStatus {
    LIVE,
    UNKNOWN;

    public companion object

    /**
     * The serializer receives every entry, with UNKNOWN passed as its default value.
     */
    internal object LiveStatusSerializer :
        FallbackEnumSerializer<LiveStatus>(
            values = LiveStatus.entries.toTypedArray(),
            default = LiveStatus.UNKNOWN
        )
}
