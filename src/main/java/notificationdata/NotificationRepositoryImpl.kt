/*
 * Backs the notification repository with a source of string maps keyed by Int.
 */
package notificationdata

import app.notifications.NotificationRepository
import datasource.ContextualStringSource

class NotificationRepositoryImpl(private val dataSource: ContextualStringSource<Map<Int, String>>) : NotificationRepository
