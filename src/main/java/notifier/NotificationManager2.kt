/*
 * Gives the system notifications manager a name inside the notifier package.
 */
package notifier

typealias NotificationManager2 = app.systemnotifications.NotificationManager2
