package supportflow

import com.cydaza.rider.presentation.supportchat.SupportChatMetadata

/** The support flow's steps; a destination is a screen that a support page sends the rider to. */
interface SupportFlow {
    interface SupportRoute : SupportFlow {
        interface SupportDestination : SupportRoute {
            /** The support chat, opened with the chat configuration the page gives. */
            data class OpenChat(val metadata: SupportChatMetadata) : SupportDestination
        }
    }
}
