package updates

import android.content.Context
import app.journey.notification.PushStateUpdateHandler
import app.push.PushMessageHandler
import appstatus.LogSink
import com.google.firebase.messaging.RemoteMessage
import streams.StreamProcessor
import tos.notifications.TosWaitingTimeFinishedPushNotificationApiModel

/**
 * Emits the pushes that are stream events (the TOS waiting time finished) into the app's event
 * stream, for the open screens of a user whose graph exists, while the app is in the foreground.
 * It never takes the message, so the notification handlers still see it.
 */
class EmitterPushHandler(
    private val appContext: Context,
    override val priority: Int,
    private val notificationUserRequirements: PushStateUpdateHandler,
    private val appStatus: LogSink,
    private val notificationUpdateEmitter: StreamProcessor,
) : PushMessageHandler {

    override val name: String
        get() = HANDLER_NAME

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        val event = TosWaitingTimeFinishedPushNotificationApiModel.fromPayload(remoteMessage.data)
            .toNotificationModel() ?: return false
        if (appStatus.isForeground() && notificationUserRequirements.hasUser(event.userId)) {
            notificationUpdateEmitter.stream.emit(event)
        }
        return false
    }

    private companion object {
        const val HANDLER_NAME = "Emitter"
    }
}
