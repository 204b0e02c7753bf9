/*
 * The two actions that can be taken on a menu notification: open it or dismiss it.
 */
package menu

enum class NotificationAction {
    OPEN, DISMISS
}
