/*
 * Wraps an already-resolved label and its LoginMethodAction as a bottom-sheet option row.
 */
package app.login.ui

import app.ui.TextResource
import options.sheet.OptionItem

data class InvalidLoginMethodActionItem(val actionText: String, val type: LoginMethodAction) :
    OptionItem {
    override val text: TextResource
        get() = TextResource(actionText)
}
