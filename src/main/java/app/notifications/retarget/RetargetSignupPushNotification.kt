/*
 * Holds the text, event, topic and deeplink of one retarget signup push, as an immutable value.
 */
package app.notifications.retarget

data class RetargetSignupPushNotification(
    val title: String,
    val body: String,
    val event: String,
    val topic: String,
    val deeplink: String
)
