/*
 * Starts a Zendesk Messaging support chat from metadata that carries a token. Each chat first logs
 * out any current user, then logs in with the token, sets conversation fields and opens the
 * messaging screen on the activity. onChatStarted gets true only once the screen was shown; a
 * missing token, a failed login or a lost activity yields false, each with a logged warning.
 */
package supportchat

import analytics.AnalyticsServiceNew
import androidx.appcompat.app.AppCompatActivity
import chat.SupportChat
import com.cydaza.rider.presentation.supportchat.SupportChatEvent
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import java.lang.ref.WeakReference
import logging.logger
import zendesk.android.Zendesk

class ZendeskSupportChat(
    private val analyticsService: AnalyticsServiceNew,
    activity: AppCompatActivity
): SupportChat {

    /**
     * Held weakly so this object does not keep the activity alive; the getter below then returns
     * null.
     */
    private val activityRef = WeakReference(activity)

    private val activity get() = activityRef.get()

    override fun startChat(
        chatMetadata: SupportChatMetadata,
        onChatStarted: (Boolean) -> Unit
    ) {
        chatMetadata.token?.let {
            // Logging out first means each login starts clean; login runs after logout whether it
            // succeeded or failed.
            logout { initChat(chatMetadata, onChatStarted) }
        } ?: run {
            onChatStarted(false)
            logger().warning(ChatTokenUnavailableException()) { "Zendesk Messaging Setup Failed" }
        }
    }

    private fun initChat(
        chatMetadata: SupportChatMetadata,
        onChatStarted: (Boolean) -> Unit
    ) {
        // The token was checked non-null in startChat, the only caller of this method.
        Zendesk.getInstance().loginUser(
            chatMetadata.token!!,
            { _ ->
                Zendesk.getInstance().messaging.setConversationFields(chatMetadata.toConversation())
                // If the activity was collected while login ran, nothing is shown and false is
                // reported.
                activity?.also {
                    analyticsService.trackEvent(SupportChatEvent.MessagingStarted)
                    Zendesk.getInstance().messaging.showMessaging(it)
                    onChatStarted(true)
                } ?: run {
                    logger().warning(ChatContextUnavailableException()) { "Zendesk Messaging Start Failed" }
                    onChatStarted(false)
                }

            },
            { error ->
                logger().warning(error) { "Zendesk Messaging Login Failed" }
                onChatStarted(false)
            }
        )
    }

    private fun logout(logoutDone: () -> Unit) {
        Zendesk.getInstance().logoutUser(
            { logoutDone() },
            { error ->
                logger().warning(error) { "Zendesk Messaging Logout Failed" }
                // A failed logout is only logged, so the chat still proceeds to login.
                logoutDone()
            }
        )
    }

}
