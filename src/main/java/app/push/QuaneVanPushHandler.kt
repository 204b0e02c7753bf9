/*
 * Turns journey state-update pushes into notifications. The payload is parsed into a domain
 * notification, and a null result or a blank journey id is rejected. A channel is created only
 * when PushStateUpdateHandler authorizes the user. The notification is then shown at once if the
 * app is in the background or the user is current; otherwise it is shown only after the user's
 * current journey is retrieved and found to differ. In addition, a state fetch runs when the
 * user's graph exists and the user is current, unless the state is Home.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.journey.notification.PushStateUpdateHandler
import app.journey.notification.StateUpdatePushNotification
import app.journey.notification.StateUpdatePushNotificationApiModel
import app.journey.notification.applyJourneyContent
import app.journey.notification.createJourneyChannel
import app.journey.notification.toDomain
import app.journey.state2.RhState
import appstatus.LogSink
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

class QuaneVanPushHandler(
    private val appContext: Context,
    override val priority: Int,
    private val notificationUserRequirements: PushStateUpdateHandler,
    private val appStatus: LogSink,
) : PushMessageHandler {

    override val name: String
        get() = HANDLER_NAME

    private val notificationManager by lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        val push = remoteMessage.data
        val notification = StateUpdatePushNotificationApiModel.fromPayload(push).toDomain()

        if (notification == null || notification.journeyIdentifier.isBlank()) return false

        val userId = notification.userIdentifier
        val hasUser = notificationUserRequirements.hasUser(userId)
        // Both lookups are read once here, before showOrRequest runs, and are passed to syncGraph
        // as its eligibility inputs.
        val isUserId = isCurrentUser(userId)

        // True is returned as soon as the channel exists, even if showOrRequest shows nothing or
        // shows it later from the journey callback.
        return if (ensureChannel(userId)) {
            showOrRequest(userId, notification.journeyIdentifier) { showNotification(notification) }
            syncGraph(
                notification = notification,
                isGraphCreated = hasUser,
                isCurrentUser = isUserId
            )
            true
        } else {
            // An unauthorized user only produces a log line and false; nothing is shown or
            // fetched.
            val getUnavailableMessage = { "Notification won't be show something went wrong" }
            Logger.of(this).log { getUnavailableMessage() }
            false
        }
    }

    private fun syncGraph(
        notification: StateUpdatePushNotification,
        isGraphCreated: Boolean,
        isCurrentUser: Boolean
    ) {
        val isEligible = isGraphCreated && isCurrentUser
        // For example, a current user with an existing graph who receives a Home state gets no
        // fetch, while any other state triggers fetchStateUpdate for that user and journey.
        if (isEligible && notification.stateName != RhState.Home) {
            notificationUserRequirements.fetchStateUpdate(
                userId = notification.userIdentifier,
                journeyId = notification.journeyIdentifier,
            )
        }
    }

    private fun showNotification(notification: StateUpdatePushNotification) {
        // Before Android O, the previous notification for this journey is cancelled before it is
        // posted again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotification(notification.journeyIdentifier)
        }

        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
        builder.applyJourneyContent(
            title = notification.title,
            message = notification.message,
            journeyId = notification.journeyIdentifier,
            userId = notification.userIdentifier,
            stateName = notification.stateName,
            isHotHire = notification.isHotHire
        )
        // The journey id's hash is the notification id, so updates for one journey replace each
        // other, and cancelNotification targets that same id.
        val notificationId = notification.journeyIdentifier.notificationId()
        notificationManager.notify(notificationId, builder.build())
    }

    private fun cancelNotification(journeyId: String) {
        val notificationId = journeyId.notificationId()
        notificationManager.cancel(notificationId)
    }

    /**
     * The authorization check lives here, so the channel is created only for authorized users, and
     * its result gates the whole handling path.
     */
    private fun ensureChannel(userId: String): Boolean {
        return if (isAuthorized(userId)) {
            notificationManager.createJourneyChannel(
                context = appContext,
                channelId = CHANNEL_ID,
                channelName = CHANNEL_NAME,
            )
            true
        } else {
            false
        }
    }

    private fun isAuthorized(userIdentifier: String): Boolean {
        return notificationUserRequirements.ensureAuthorized(userIdentifier)
    }

    private fun isCurrentUser(userId: String): Boolean {
        return notificationUserRequirements.isCurrentUser(userId)
    }

    private fun isAppInBackground(): Boolean {
        return appStatus.isInBackground()
    }

    /**
     * The order of checks matters: a background app wins, then the current user; only a foreground
     * push for another user goes through the journey lookup.
     */
    private fun showOrRequest(userId: String, journeyId: String, show: () -> Unit) {
        when {
            isAppInBackground() -> show()
            isCurrentUser(userId) -> show()
            else -> requestNotificationIfNeeded(userId, journeyId, show)
        }
    }

    private fun requestNotificationIfNeeded(userId: String, journeyId: String, show: () -> Unit) {
        // Showing happens inside the callback, so it depends on when and whether
        // retrieveCurrentJourney invokes it.
        notificationUserRequirements.retrieveCurrentJourney(userId) { currentJourneyId ->
            showIfDifferent(journeyId, show, currentJourneyId)
        }
    }

    companion object
}

/**
 * For example, a push for journey A while the current journey is A shows nothing, while a push for
 * B during A is shown.
 */
private fun showIfDifferent(
    journeyId: String,
    showNotification: () -> Unit,
    currentJourneyId: String,
) {
    if (currentJourneyId != journeyId) showNotification()
}

private const val CHANNEL_ID = "cydaza_rider"
private const val CHANNEL_NAME = "Ridely Rider"
private const val HANDLER_NAME = "Ridely"
