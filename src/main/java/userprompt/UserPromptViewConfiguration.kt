/*
 * Describes a user prompt's optional image, title and message, plus its buttons.
 */
package userprompt

import app.ui.ImageSource
import app.ui.TextResource

/**
 * When onActionTapped is non-null, it receives the configuration of the tapped action.
 */
data class UserPromptViewConfiguration(
    val image: ImageSource?,
    val title: TextResource?,
    val message: TextResource?,
    val actions: List<UserPromptViewActionConfiguration>,
    val onActionTapped: ((UserPromptViewActionConfiguration) -> Unit)?
)
