/*
 * Enumerates what an expression target refers to. It is serialized through a fallback serializer
 * built from all entries.
 */
package proactive.model

import kotlinx.serialization.Serializable
import serialization.FallbackEnumSerializer

@Serializable(with = Target.TargetSerializer::class)
enum class Target {
    PATH,
    PAGE_TITLE,
    USER_TYPE,
    LANGUAGE,
    /**
     * Passed as the fallback entry, so it must remain declared.
     */
    UNKNOWN;

    // Uses UNKNOWN as the default entry
    object TargetSerializer : FallbackEnumSerializer<Target>(Target.entries.toTypedArray(), Target.UNKNOWN)
}
