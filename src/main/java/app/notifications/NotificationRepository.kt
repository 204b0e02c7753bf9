package app.notifications

/** The notifications the app has shown and not yet removed. */
interface NotificationRepository

/** Whether the signed-in user has notifications showing. */
interface NotificationState
