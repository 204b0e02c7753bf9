package com.cydaza.rider.presentation.supportchat

import app.viewstate.ViewState

/**
 * How the support chat opens: a new chat with the given metadata, or the last session resumed.
 */
sealed class SupportChatState : ViewState {
    data class WithMetadata(val metadata: SupportChatMetadata) : SupportChatState()

    data object Resume : SupportChatState()
}
