/*
 * Actions a screen can dispatch: reset, retry, load a URL, open an attachment, dismiss, or apply a
 * new theme.
 */
package app.action

import attachment.PickSuggestionState
import theme.Theme

sealed interface Action2 {
    object Reset : Action2
    object Retry : Action2
    data class Load(val url: String) : Action2
    data class OpenAttachment(val attachment: PickSuggestionState) : Action2
    object Dismiss : Action2

    data class RefreshTheme(val theme: Theme) : Action2
}
