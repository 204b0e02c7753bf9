/*
 * Turns a raw push data map into a notification model: fromPayload reads each field and falls back
 * to an empty string when a key is missing. toNotificationModel then keeps only events that
 * mention the cooldown-finished marker.
 */
package tos.notifications

data class TosWaitingTimeFinishedPushNotificationApiModel(
    private val title: String,
    private val body: String,
    private val userId: String,
    private val event: String,
    private val profile: String
) {

    /**
     * This is a substring match, so an event such as "x_tos_cooldown_finished" also passes; any
     * other event yields null.
     */
    fun toNotificationModel(): TosWaitingTimeFinishedPushNotification? = if (event.contains("tos_cooldown_finished")) {
        TosWaitingTimeFinishedPushNotification(title = title, body = body, userId = userId, event = event, profile = profile) } else {
        null }

    companion object {

        /**
         * The user id is read from the rider_id key, and a missing key never throws.
         */
        fun fromPayload(payload: Map<String, String>): TosWaitingTimeFinishedPushNotificationApiModel =
            TosWaitingTimeFinishedPushNotificationApiModel(
                title = payload["title"] ?: "",
                body = payload["body"] ?: "",
                userId = payload["rider_id"] ?: "",
                event = payload["event"] ?: "",
                profile = payload["profile"] ?: ""
            )
    }
}
