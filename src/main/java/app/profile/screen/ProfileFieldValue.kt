/*
 * Immutable state of one profile field: value, error, help text, flags.
 */
package app.profile.screen

data class ProfileFieldValue(
    val error: String? = null,
    val value: String = "",
    val isEditable: Boolean = true,
    val helpMessage: String? = null,
    val isVerified: Boolean = false,
)
