/*
 * Handles chat pushes whose click action is open-hermes. When the app is in the background, the
 * chat room cannot be found, or Hermes has no current user, it builds its own high-priority
 * notification with a deep link for the chat id. Otherwise it hands the payload to the Hermes
 * client. Each notification is posted on a dedicated channel, which is created on every build. The
 * notification id is the chat id's hash, so a newer message for the same chat updates the existing
 * notification.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.journey.notification.applyDeepLinkContent
import app.journey.notification.createJourneyChannel
import appstatus.LogSink
import chat.ChatNotifications
import com.google.firebase.messaging.RemoteMessage
import hermes.chat2.HermesClient

class ChatPushHandler(
    private val appContext: Context,
    override val priority: Int,
    private val hermesClient: HermesClient,
    private val appStatus: LogSink,
) : PushMessageHandler {

    override val name: String
        get() = HANDLER_NAME

    private val notificationManager by lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        val remoteMessageData = remoteMessage.data

        val clickAction = remoteMessageData["click_action"]
        // Payloads with any other click action return false, and so do those handed to Hermes in
        // the else branch.
        if (clickAction == "open-hermes") {
            val chatId = remoteMessageData["chat_id"] ?: ""
            // When Hermes is not configured the room lookup is skipped and chatRoomExists stays
            // false, which forces the local notification path.
            val isHermesConfigured = HermesClient.isConfigured()
            var chatRoomExists = false
            if (isHermesConfigured) {
                val chatRoom = hermesClient.findChatRoom(chatId)
                chatRoomExists = chatRoom != null
            }
            if (appStatus.isInBackground() || !chatRoomExists || hermesClient.getConfiguration().currentUser == null) {
                ChatNotifications.onChatPushReceived(appContext)
                return handleChatMessage(remoteMessageData)
            } else {
                hermesClient.handleNotification(appContext, remoteMessageData)
            }
        }
        return false
    }

    fun handleChatMessage(messageData: Map<String, String>): Boolean {
        val chatId = messageData["chat_id"]
        val title = messageData["title"]
        val message = messageData["body"]

        // All three fields must be present; if any is missing, nothing is posted and the result is
        // false.
        if (chatId != null && title != null && message != null) {
            val notification = buildNotification(chatId, title, message)
            // The id is the chat id's hash, the same value cancelNotification uses, so repeat
            // messages for one chat share a single notification.
            notificationManager.notify(chatId.hashCode(), notification)
            return true
        }

        return false
    }

    @Suppress("DEPRECATION")
    private fun buildNotification(chatId: String, title: String, message: String): Notification {

        notificationManager.createJourneyChannel(
            context = appContext,
            channelId = CHAT_CHANNEL_ID,
            channelName = CHAT_CHANNEL_NAME,
            showBadge = true,
        )

        // Before Android O, the existing notification for this chat is cancelled first so the new
        // one is posted fresh.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotification(chatId)
        }
        val builder = NotificationCompat.Builder(appContext, CHAT_CHANNEL_ID)
        // The deep link passes the chat id as the journeyId query parameter.
        builder.applyDeepLinkContent(
            title = title,
            message = message,
            actionRequestCode = 11235,
            deepLink = "ridely:///journey/action/callDriver" + "?journeyId=" + chatId
        )
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        builder.setVibrate(vibrationPattern)


        return builder.setAutoCancel(true).build()
    }

    @Suppress("SameParameterValue")
    private fun cancelNotification(notificationId: String) {
        val notificationIdInt = notificationId.hashCode()
        notificationManager.cancel(notificationIdInt)
    }

    companion object {
        private val vibrationPattern = longArrayOf(100, 200, 300, 400)
    }
}

private const val CHAT_CHANNEL_ID = "cydaza_rider_journey_chat"
private const val CHAT_CHANNEL_NAME = "Ridely Rider Journey Chat"
private const val HANDLER_NAME = "Ridely"
