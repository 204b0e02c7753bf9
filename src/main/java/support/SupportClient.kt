/*
 * Turns each incoming support chat message into a notification. It makes sure the channel exists,
 * fills a builder with the message's resolved alias and text, its id and the chat deep link, then
 * posts it.
 */
package support

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.journey.notification.applyDeepLinkContent
import app.journey.notification.createJourneyChannel
import supportchat.SupportChatMessage
import supportchat.SupportChatPushClient
import javax.inject.Inject

/**
 * Posts a support reply as a notification (one per message id); a tap resumes the support chat.
 */
class SupportClient @Inject constructor(
    private val appContext: Context,
) : SupportChatPushClient {

    /**
     * The system service is looked up on the first send, not at construction.
     */
    private val notificationManager by lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun send(message: SupportChatMessage) {
        // Runs before every post, so the channel exists before the notification names it.
        notificationManager.createJourneyChannel(appContext, CHANNEL_ID, CHANNEL_NAME)
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
        // The alias and message are resolved against the app context here, when the message is
        // sent.
        builder.applyDeepLinkContent(
            message.alias.resolve(appContext),
            message.message.resolve(appContext),
            message.id,
            SUPPORT_CHAT_DEEPLINK
        )
        // A later message with the same id replaces the earlier notification. Auto-cancel removes
        // it once tapped.
        notificationManager.notify(message.id, builder.setAutoCancel(true).build())
    }

    /**
     * The channel id and name are fixed, so every support notification shares one channel.
     */
    private companion object {
        const val CHANNEL_ID = "cydaza_rider_support_chat"
        const val CHANNEL_NAME = "Ridely Rider Support Chat"
        const val SUPPORT_CHAT_DEEPLINK = "cydaza:///support-chat?resume_last_session=true"
    }
}
