/*
 * Opens the support chat for the exact path "/support-chat". It either uses metadata parsed from
 * the chat_config parameter or resumes the last session when resume_last_session is set.
 * buildSupportChatResult chooses between the two, and parse turns its SupportChatUrlParseException
 * into a logged null result. Other paths give null without logging.
 */
package app.deeplink

import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatState
import com.cydaza.rider.presentation.supportchat.SupportChatUrlParseException
import logging.Logger

open class SupportChatDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            SUPPORT_CHAT_DEEPLINK_PATH -> {
                try {
                    buildSupportChatResult(uri)
                } catch (e: SupportChatUrlParseException) {
                    // Only this exception type is caught. Any other exception from
                    // SupportChatMetadata.parse reaches the caller.
                    Logger.withTag(this).e(e) { formatErrorMessage(uri) }
                    null
                }
            }

            else -> null
        }
    }

    private fun buildSupportChatResult(uri: Uri): AppLinkDestinationViewState? {
        val supportChatConfig = uri.getQueryParameter(CHAT_CONFIG_QUERY_PARAM)
        // chat_config takes priority: when both parameters are present, resume_last_session is
        // ignored.
        if (supportChatConfig != null) {
            return AppLinkDestinationViewState(
                AppDestination.SUPPORT_CHAT,
                SupportChatState.WithMetadata(SupportChatMetadata.parse(supportChatConfig)),
            )
        }

        // A missing parameter means false, and "0" or "false" also count as false.
        if (uri.getBooleanQueryParameter(CHAT_RESUME_LAST_SESSION_QUERY_PARAM, false)) {
            return AppLinkDestinationViewState(
                AppDestination.SUPPORT_CHAT,
                SupportChatState.Resume,
            )
        }

        // If neither parameter is set, the result is null and nothing is logged.
        return null
    }

    private companion object {
        private const val CHAT_CONFIG_QUERY_PARAM = "chat_config"

        private const val CHAT_RESUME_LAST_SESSION_QUERY_PARAM = "resume_last_session"

        @VisibleForTesting
        const val SUPPORT_CHAT_DEEPLINK_PATH = "/support-chat"

        private fun formatErrorMessage(uri: Uri) = "Could not find Support Chat metadata for external deeplink: $uri"
    }
}
