/*
 * Models an expression as either a plain boolean or a typed function call on a target. Decoding of
 * both variants goes through ExpressionSerializer instead of the generated serializer.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import proactive.serialization.ExpressionSerializer

@Serializable(with = ExpressionSerializer::class)
sealed class Expression {
    @Serializable
    @SerialName("BoolValue")
    class BoolValue(
        val value: Boolean
    ) : Expression()
    
    @Serializable
    @SerialName("ExpressionClass")
    data class ExpressionClass(
        val type: ExpressionType,
        val function: ExpressionFunction,
        val target: Target,
        val args: List<JsonElement>,
    ) : Expression()
}
