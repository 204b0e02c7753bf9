/*
 * Lists expression kinds. Its serializer is built from every entry, with UNKNOWN as the fallback.
 */
package proactive.model

import kotlinx.serialization.Serializable
import serialization.FallbackEnumSerializer

@Serializable(with = ExpressionType.ExpressionTypeSerializer::class)
enum class ExpressionType {
    CALL,
    /**
     * Given to the serializer as its fallback entry, so it must stay declared.
     */
    UNKNOWN;

    // Uses UNKNOWN as the default entry
    object ExpressionTypeSerializer :
        FallbackEnumSerializer<ExpressionType>(ExpressionType.entries.toTypedArray(), ExpressionType.UNKNOWN)
}
