/*
 * Holds the one-off UI events from the tips view model; only a success whisper exists.
 */
package app.tips

import viewmodel.UiEvent

sealed class TipsWhisper : UiEvent {
    data object ShowSuccessWhisper : TipsWhisper()
}
