/*
 * Reports whether notifications are enabled by asking the injected notification manager on each
 * call.
 */
package analytics3

import notifications.NotificationManager2 as NotificationManager
import deviceinfo.NotificationIdentifierProvider

class NotificationPermissionChecker(private val notificationManager: NotificationManager) :
    NotificationIdentifierProvider {

    override fun isNotificationsEnabled(): Boolean =
        notificationManager.isEnabled()
}
