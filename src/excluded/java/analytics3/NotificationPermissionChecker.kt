package analytics3

import d70.NotificationManager
import th.NotificationIdentifierProvider

/**
 * Reads notification state from the manager again on every call, without caching.
 */
class NotificationPermissionChecker(private val notificationManager: NotificationManager) :
    NotificationIdentifierProvider {

    override fun isNotificationsEnabled(): Boolean =
        notificationManager.areNotificationsEnabled()
}
