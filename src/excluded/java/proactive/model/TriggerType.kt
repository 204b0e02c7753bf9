/*
 * Enum of trigger kinds, serialized through a custom enum serializer instead of the generated one.
 */
package proactive.model

import kotlinx.serialization.Serializable
import serialization.FallbackEnumSerializer

@Serializable(with = TriggerType.TriggerTypeSerializer::class)
public enum class TriggerType {
    ON_PAGE,
    LOAD_PAGE,
    UNKNOWN;

    public companion object

    /**
     * The serializer is built from every entry, with UNKNOWN passed as the default, so UNKNOWN has
     * to stay declared.
     */
    internal object TriggerTypeSerializer :
        FallbackEnumSerializer<TriggerType>(
            values = TriggerType.entries.toTypedArray(),
            default = TriggerType.UNKNOWN
        )
}
