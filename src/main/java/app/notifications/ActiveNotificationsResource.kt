/*
 * Exposes the NotificationRepository it is constructed with as a public property.
 */
package app.notifications

class ActiveNotificationsResource(val appNotificationRepository: NotificationRepository)
