/*
 * Handles incoming Firebase messages for retarget signup pushes. The data map is parsed into the
 * API model and filtered by event, and the push is then posted only while no user session is
 * active. handleMessage reports that the message was claimed whenever the event filter passes,
 * whether or not anything is shown. Notifications are identified by the hash of their deeplink,
 * and the channel priority follows whether the app is in the foreground.
 */
package app.notifications.retarget

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.journey.notification.PushStateUpdateHandler
import app.journey.notification.createJourneyChannel
import app.journey.notification.applyDeepLinkContent
import app.push.PushMessageHandler
import app.status.LogSink
import com.google.firebase.messaging.RemoteMessage

class RetargetSignupPushNotificationHandler(
    private val appContext: Context,
    override val priority: Int,
    private val notificationUserRequirements: PushStateUpdateHandler,
    private val appStatus: LogSink
) : PushMessageHandler {
    override val name: String
        get() = APP_NAME

    /**
     * Resolved from the context on first use, then reused.
     */
    private val notificationManager by lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        // showNotificationIfAllowed returns Unit, never null, so the result is true for every
        // retarget event, even when no notification is posted.
        return remoteMessage.data
            .let { RetargetSignupPushNotificationApiModel.fromPayload(it) }
            .toPushNotification()
            ?.let { notification ->
                showNotificationIfAllowed {
                    showNotification(notification)
                }
            } != null
    }

    private fun isAppInBackground(): Boolean {
        // Used for channel priority: the app not being in the foreground means a high-priority
        // channel.
        return appStatus.isForeground().not()
    }

    fun cancelNotification(notification: RetargetSignupPushNotification) {
        notificationManager.cancel(getNotificationId(notification))
    }

    // The deeplink identifies the notification, so the same deeplink replaces an earlier one.
    fun getNotificationId(notification: RetargetSignupPushNotification): Int {
        return notification.deeplink.hashCode()
    }

    fun meetsRequirements(): Boolean {
        // Returns true while a session is active, and showNotificationIfAllowed treats that as the
        // case to skip.
        return notificationUserRequirements.isSessionActive()
    }

    fun showNotification(notificationModel: RetargetSignupPushNotification) {
        // Called before each notify with the same channel id that the builder below uses, and the
        // priority is read from the app state at this moment.
        notificationManager.createJourneyChannel(
            context = appContext,
            channelId = RETARGET_SIGNUP_NOTIFICATION_CHANNEL_ID,
            channelName = RETARGET_SIGNUP_NOTIFICATION_CHANNEL_NAME,
            isPriorityHigh = isAppInBackground()
        )

        // Before Android O, an earlier notification with the same deeplink id is removed before
        // the new one is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotification(notificationModel)
        }

        val builder = NotificationCompat
            .Builder(appContext, RETARGET_SIGNUP_NOTIFICATION_CHANNEL_ID)
        builder.applyDeepLinkContent(
            title = notificationModel.title,
            message = notificationModel.body,
            actionRequestCode = 34152,
            deepLink = notificationModel.deeplink
        )
        // Auto-cancel dismisses the notification when the user taps it.
        val notification = builder
            .setAutoCancel(true)
            .build()

        // Uses the same id as cancelNotification, so a later push with the same deeplink replaces
        // this one.
        notificationManager.notify(getNotificationId(notificationModel), notification)
    }

    fun showNotificationIfAllowed(
        showNotificationBlock: () -> Unit
    ) {
        // The block runs only when meetsRequirements is false, that is, when no session is active.
        if (meetsRequirements().not()) {
            showNotificationBlock()
        }
    }

    companion object {

        private const val APP_NAME = "Ridely"
        private const val RETARGET_SIGNUP_NOTIFICATION_CHANNEL_ID = "cydaza_rider_retarget_signup"
        private const val RETARGET_SIGNUP_NOTIFICATION_CHANNEL_NAME =
            "Ridely Rider Retarget Signup"
    }

}
