/*
 * Models form fields as a closed set of serializable variants: selection, text and email. Each
 * variant shares id, name, label and placeholder and carries its own value data.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.Field")
sealed class Field(val fieldType: FieldType) {
    abstract val id: String
    abstract val name: String
    abstract val label: String
    abstract val placeholder: String

    /**
     * The SerialName values mark which subclass a serialized field is, so renaming one changes the
     * serialized form.
     */
    @Serializable
    @SerialName("select")
    data class Select(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val options: List<FieldOption>,
        val selectSize: Int,
        val select: List<FieldOption>
    ) : Field(FieldType.SELECT)

    @Serializable
    @SerialName("text")
    data class Text(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val minSize: Int,
        val maxSize: Int,
        val text: String
    ) : Field(FieldType.TEXT)

    @Serializable
    @SerialName("email")
    data class Email(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val email: String
    ) : Field(FieldType.EMAIL)
}
