package analytics3

import notifications.NotificationManager2
import provider.NotificationIdentifierProvider

/**
 * Reads notification state from the manager again on every call, without caching.
 */
class NotificationPermissionChecker(private val notificationManager: NotificationManager2) :
    NotificationIdentifierProvider {

    override fun isNotificationsEnabled(): Boolean =
        notificationManager.isEnabled()
}
