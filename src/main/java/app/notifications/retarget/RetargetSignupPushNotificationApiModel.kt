/*
 * Reads a push data map into this model, then turns it into a notification only when its event
 * names a retarget. Parsing never fails, and filtering is left to toPushNotification.
 */
package app.notifications.retarget

data class RetargetSignupPushNotificationApiModel(
    val title: String,
    val body: String,
    val event: String,
    val topic: String,
    val deeplink: String
) {

    fun toPushNotification(): RetargetSignupPushNotification? {
        // This is a case-sensitive substring test, so "retarget_signup" passes and
        // "Retarget_signup" returns null.
        if (!event.contains("retarget")) return null

        return RetargetSignupPushNotification(
            title = title,
            body = body,
            event = event,
            topic = topic,
            deeplink = deeplink
        )
    }

    companion object {
        /**
         * A key missing from the map becomes an empty string rather than an error.
         */
        fun fromPayload(payload: Map<String, String>): RetargetSignupPushNotificationApiModel {
            return RetargetSignupPushNotificationApiModel(
                title = payload["title"] ?: "",
                body = payload["body"] ?: "",
                event = payload["event"] ?: "",
                topic = payload["topic"] ?: "",
                deeplink = payload["deeplink"] ?: ""
            )
        }
    }
}
