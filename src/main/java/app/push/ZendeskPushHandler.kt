/*
 * Forwards Zendesk messaging pushes to the support chat client. MessagingDisplayOptions classifies
 * the data. Only MESSAGING_SHOULD_DISPLAY is handled: the message JSON is parsed into
 * ZendeskPushData and sent as a SupportChatMessage. The other two options return false.
 */
package app.push

import app.messaging.MessagingDisplayOption
import app.messaging.MessagingDisplayOptions
import app.ui.TextResource
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.karumi.dexter.R
import supportchat.SupportChatMessage
import supportchat.SupportChatPushClient

class ZendeskPushHandler(
    override val priority: Int,
    private val supportChatPushClient: SupportChatPushClient,
) : PushMessageHandler {

    override val name: String
        get() = ZendeskPushHandlerNameProvider

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        return when (MessagingDisplayOptions.fromData(data)) {
            MessagingDisplayOption.MESSAGING_SHOULD_DISPLAY -> {
                val zendeskPushData = Gson().fromJson(
                    remoteMessage.data["message"] ?: "",
                    ZendeskPushData::class.java
                )

                // The message id is the hash of the Zendesk id. A missing name falls back to the
                // app_name string resource, and a missing text falls back to empty text.
                supportChatPushClient.send(
                    SupportChatMessage(
                        id = zendeskPushData.getId().hashCode(),
                        alias = zendeskPushData.getName()?.let { TextResource(it) } ?: TextResource(
                            R.string.app_name
                        ),
                        message = zendeskPushData.getText()?.let { TextResource(it) }
                            ?: TextResource("")
                    )
                )
                true
            }
            MessagingDisplayOption.MESSAGING_SHOULD_NOT_DISPLAY,
            MessagingDisplayOption.NOT_FROM_MESSAGING -> false
        }
    }

    companion object {
        private const val ZendeskPushHandlerNameProvider = "Zendesk"
    }
}
