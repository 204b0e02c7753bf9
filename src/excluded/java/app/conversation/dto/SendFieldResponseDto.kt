/*
 * Models one field's response as a sealed, serializable hierarchy: each subclass holds the field's
 * id, name and label plus a value of its own kind, and passes a fixed tag to the base type
 * property.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendFieldResponseDto")
sealed class SendFieldResponseDto(
    @SerialName("sendFieldResponseType")
    val type: String
) {
    /**
     * In each subclass the serial name and constructor tag use the same word, and the JSON key _id
     * maps to id.
     */
    @Serializable
    @SerialName("email")
    data class Email(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val email: String,
    ) : SendFieldResponseDto("email")

    /**
     * Unlike the others, the value here is a list of ContactNotice rather than one string.
     */
    @Serializable
    @SerialName("select")
    data class Select(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val select: List<ContactNotice>
    ) : SendFieldResponseDto("select")

    @Serializable
    @SerialName("text")
    data class Text(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val text: String
    ) : SendFieldResponseDto("text")
}
