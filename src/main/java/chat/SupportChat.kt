package chat

import com.cydaza.rider.presentation.supportchat.SupportChatMetadata

/** The chat with support: signs the rider in with the chat's metadata and shows it. */
interface SupportChat {
    /** onChatStarted is told once whether the chat was shown. */
    fun startChat(chatMetadata: SupportChatMetadata, onChatStarted: (Boolean) -> Unit)
}
