/*
 * Handles incoming push messages for the TOS waiting-time event and posts a system notification
 * for them. handleMessage parses the message data through the API model and checks that the user
 * is authorized. It then shows the notification right away when the app is in the foreground; in
 * the background it shows it only for the current user. showNotification first creates the
 * channel, with high priority when the app is in the background. It then builds a deep-linked
 * notification whose id comes from the user and event, so repeats replace each other. The
 * notification manager is fetched lazily on first use.
 */
package tos.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.journey.notification.PushStateUpdateHandler
import app.journey.notification.createJourneyChannel
import app.journey.notification.applyDeepLinkContent
import app.push.PushMessageHandler
import com.google.firebase.messaging.RemoteMessage
import appstatus.LogSink

internal class TosWaitingTimeNotificationSender(
    private val appContext: Context,
    override val priority: Int,
    private val notificationUserRequirements: PushStateUpdateHandler,
    private val appStatus: LogSink
) : PushMessageHandler {

    companion object {
        private const val CHANNEL_ID = "acme_rider_tos_waiting_time_finished"
        private const val CHANNEL_NAME = "Acme Rider TOS waiting time finished"
    }

    /**
     * Returned as the handler name; it is separate from CHANNEL_NAME, which names the system
     * channel.
     */
    private val channelName = "Acme"

    private val notificationManager = lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Returns true once the user passes the authorization check, even if showIfEligible then skips
     * display; it returns false for events that don't match or for unauthorized users.
     */
    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        return TosWaitingTimeFinishedPushNotificationApiModel.fromPayload(remoteMessage.data).toNotificationModel()?.let {
            val eligibleForNotification = isUserEnabled(it.userId)
            return if (eligibleForNotification) {
                showIfEligible(it.userId) { showNotification(it) }
                true
            } else {
                false
            }
        } ?: false
    }

    override val name: String
        get() = channelName

    fun cancelNotification(notification: TosWaitingTimeFinishedPushNotification) {
        getNotificationManager().cancel(notification.notificationId)
    }

    /**
     * Equal user and event strings give equal ids, so a repeat push replaces the earlier
     * notification instead of stacking.
     */
    val TosWaitingTimeFinishedPushNotification.notificationId: Int
        get() = (userId + event).hashCode()

    fun showNotification(notificationModel: TosWaitingTimeFinishedPushNotification) {

        getNotificationManager().createJourneyChannel(
            context = appContext,
            channelId = CHANNEL_ID,
            channelName = CHANNEL_NAME,
            isPriorityHigh = isAppBackground()
        )

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // If the notificationId is the same, we delete the previous notification to display the new content.
            cancelNotification(notificationModel)
        }

        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
        builder.applyDeepLinkContent(
            notificationModel.title,
            notificationModel.body,
            23415,
            notificationModel.deepLink)

        val notification = builder
            .setAutoCancel(true)
            .build()

        getNotificationManager().notify(notificationModel.notificationId, notification)
    }

    private fun isAppForeground(): Boolean = appStatus.isForeground()

    private fun getNotificationManager() = notificationManager.value

    private fun isAppBackground(): Boolean = !appStatus.isForeground()

    private fun isUserEligible(userId: String) : Boolean {
        return notificationUserRequirements.isCurrentUser(userId)
    }

    private fun isUserEnabled(userIdentifier: String) =
        notificationUserRequirements.ensureAuthorized(userIdentifier)

    /**
     * In the foreground the current-user check is skipped; in the background the user must also be
     * the current one.
     */
    private fun showIfEligible(userId: String, showNotificationBlock: () -> Unit) {
        if (isAppForeground()) {
            showNotificationBlock()
        } else {
            if (isUserEligible(userId)) {
                showNotificationBlock()
            }
        }
    }
}
