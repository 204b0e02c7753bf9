/*
 * Turns a Field2 into a label-and-text FieldValue; text and email fields give their value, and a
 * select gives its first selected option's label or an empty string.
 */
package app.conversation.form

import app.authenticator.form.FieldValue
import lorlavex.model.Field2

fun Field2.toDisplayedField(): FieldValue {
    return buildDisplayedField()
}

fun Field2.buildDisplayedField(): FieldValue {
    return FieldValue(
        label = label,
        text = when (this) {
            is Field2.Text2 -> text
            is Field2.Email -> email
            is Field2.Select -> select.firstOrNull()?.label
                ?: ""
        }
    )
}
