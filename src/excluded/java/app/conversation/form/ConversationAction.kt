/*
 * Defines a closed set of conversation actions: starting or stopping polling, opening a file by
 * MIME type, and launching an extension URL at a media size for one conversation.
 */
package app.conversation.form

import media.MediaSize
import java.io.File

sealed interface ConversationAction {

    data object StartPolling : ConversationAction
    data object StopPolling : ConversationAction

    data class OpenFileAttachment(val file: File, val mimeType: String) : ConversationAction
    data class LaunchConversationExtension(
        val url: String,
        val size: MediaSize,
        val conversationId: String
    ) : ConversationAction
}
