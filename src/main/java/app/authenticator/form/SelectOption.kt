/*
 * Holds an id and a label for one option; equality compares both fields.
 */
package app.authenticator.form

data class SelectOption(
    val id: String,
    val label: String,
)
