/*
 * Describes one prompt button: its label, style, and optional URL or id.
 */
package userprompt

import app.ui.TextResource

data class UserPromptViewActionConfiguration(
    val actionUrl: String? = null,
    val actionId: String? = null,
    val message: TextResource,
    val style: UserPromptViewStyle
)
