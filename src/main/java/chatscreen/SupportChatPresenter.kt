package chatscreen

import com.cydaza.rider.presentation.supportchat.SupportChatMetadata

/** The support chat screen's presenter: the chat with support, which signs the rider in with the chat's metadata and shows it. */
interface SupportChatPresenter {
    /** onChatStarted is told once whether the chat was shown. */
    fun startChat(chatMetadata: SupportChatMetadata, onChatStarted: (Boolean) -> Unit)
}
