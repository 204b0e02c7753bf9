package app.tips

import mp.UiEvent

/**
 * One-off UI events, handled apart from the persistent screen state.
 */
sealed class TipsWhisper : UiEvent {
    data object ShowSuccessWhisper : TipsWhisper()
}
