/*
 * Handles Firebase push callbacks. Incoming messages are offered to injected handlers in priority
 * order until one accepts. A token refresh fetches the current token, publishes it as a session
 * event and syncs the installation. All collaborators are injected on creation, so they are set
 * before any callback runs.
 */
package com.cydaza.rider.push

import disposables.disposeOnCleared
import subscriptions.subscribeWithOnComplete
import subscriptions.subscribeWithOnError
import com.cydaza.rider.RiderApplication
import app.device.InstallationSyncUseCase
import app.journey.notification.ProcessorNameQueue
import app.notifications.NotificationsCheckUseCase
import app.push.PushMessageHandler
import app.session.SessionEvent
import app.session.SessionEventsBus
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import pushtoken.GetPushTokenUseCase
import comparison.ComparatorHelper
import java.util.Optional
import javax.inject.Inject

class CydazaFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var getPushToken: GetPushTokenUseCase

    @Inject
    lateinit var savePushToken: InstallationSyncUseCase

    @Inject
    lateinit var sendDeviceInformationForAllUsers: NotificationsCheckUseCase

    @Inject
    lateinit var messageProcessors: Set<@JvmSuppressWildcards PushMessageHandler>

    @Inject
    lateinit var notificationCenter: SessionEventsBus

    @Inject
    lateinit var notificationMetricManager: ProcessorNameQueue

    /**
     * Injection must come first, because any callback that touches a lateinit field before it is
     * set would throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        RiderApplication.injectService(this)
        super.onCreate()
    }

    /**
     * firstOrNull stops at the first handler whose handleMessage returns true, so later handlers
     * are never called, and if none accepts, nothing is enqueued. Handlers with equal priority
     * keep the set's iteration order, since sortedWith is stable.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the first processor, by priority, that handles the message is recorded
        messageProcessors.sortedWith(MessageProcessorComparator()).run {
            firstOrNull { handler ->
                if (handler.handleMessage(remoteMessage)) {
                    notificationMetricManager.enqueue(handler.name)
                    true
                } else false
            }
        }
    }

    /**
     * The token argument is not used; the token is read again through GetPushTokenUseCase, and an
     * empty Optional means nothing is published or uploaded.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        getPushToken.execute()
            .subscribeWithOnError(this::logTokenError) { it.handleOptionalToken() }
            .disposeOnCleared()
    }

    private fun Optional<String>.handleOptionalToken() = map(this@CydazaFirebaseMessagingService::saveToken)

    private fun logTokenError(error: Throwable) =
        Logger.of(this).error(error) { "Error getting push token" }

    private fun saveToken(token: String) {
        Logger.of(this).log { "Push token updated" }
        notificationCenter.publish(SessionEvent.NewPushToken(token))
        uploadPushToken(token)
    }

    /**
     * flatMap starts the device-information call only after the installation sync succeeds, and a
     * failure in either step goes to logRefreshError.
     */
    private fun uploadPushToken(token: String) {
        savePushToken
            .syncInstallation(token)
            .flatMap { sendDeviceInformationForAllUsers.execute() }
            .subscribeWithOnComplete(
                this::logRefreshError,
                this::logPushTokenRefreshed
            )
            .disposeOnCleared()
    }

    private fun logRefreshError(error: Throwable) {
        Logger.of(this).error(error) { "Error refreshing push token" }
    }

    private fun logPushTokenRefreshed() =
        Logger.of(this).log { "Push token refreshed for all users" }

    /**
     * Orders handlers by their priority values using the helper's comparison.
     */
    private class MessageProcessorComparator : Comparator<PushMessageHandler> {
        override fun compare(first: PushMessageHandler, second: PushMessageHandler): Int {
            return ComparatorHelper.compareValues(
                first.priority,
                second.priority
            )
        }
    }
}
