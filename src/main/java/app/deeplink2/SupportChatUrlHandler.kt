/*
 * Recognises support-chat URLs by path substring, then reads the "to" and "chat_config" query
 * parameters to build a SupportChat action with parsed metadata. Any missing or unexpected
 * parameter, or a metadata parse failure, gives null.
 */
package app.deeplink2

import android.net.Uri
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatUrlParseException
import logging.logger as getLogger
import urlaction.UrlAction
import urlaction.UrlActionParser

class SupportChatUrlHandler : UrlActionParser {

    override fun parseUrl(url: String): UrlAction? {
        // A substring test, so a match anywhere in the URL, query included, passes this gate.
        return if (url.contains(SUPPORT_CHAT_PATH_RIDER) ||
            url.contains(SUPPORT_CHAT_PATH_CORPORATE)) {
            findChatConfig(url)?.let { config ->
                UrlAction.SupportChat(config)
            }
        } else null
    }

    fun findChatConfig(url: String): UrlAction.SupportChat.Config? {
        val uri = Uri.parse(url)
        // A missing "to" parameter, or any value other than the support-chat flow, gives null.
        return uri.getQueryParameter("to")?.let { target ->
            when (target) {
                SUPPORT_CHAT_FLOW -> parseChatMetadata(uri)
                else -> null
            }
        }
    }

    fun parseChatMetadata(uri: Uri): UrlAction.SupportChat.Config? {
        return try {
            // A missing chat_config returns null from the function at once, without logging.
            val metadata = SupportChatMetadata.parse(uri.getQueryParameter("chat_config") ?: return null)
            UrlAction.SupportChat.Config.Metadata(metadata)
        } catch (e: SupportChatUrlParseException) {
            getLogger(this).warning(e) { "Could not find Support Chat metadata for url: $uri" }
            null
        }

    }

    companion object {
        private const val SUPPORT_CHAT_PATH_RIDER = "/support/contact/exampleapp/mobile/rider/navigation"
        private const val SUPPORT_CHAT_PATH_CORPORATE = "/support/contact/exampleapp/mobile/corporate/navigation"
        private const val SUPPORT_CHAT_FLOW = "support_chat"
    }
}
