/*
 * Raw state-update push read from a string map. fromPayload reads the title, body, journey_id,
 * rider_id, event and is_hothire keys, and substitutes empty strings for any that are missing.
 * is_hothire is true only when its value is "true", ignoring case.
 */
package app.journey.notification

data class StateUpdatePushNotificationApiModel(
    val title: String,
    val body: String,
    val journeyIdentifier: String,
    val userIdentifier: String,
    val stateName: String,
    val isHotHire: Boolean
) {
    companion object {
        fun fromPayload(payload: Map<String, String>): StateUpdatePushNotificationApiModel {
            return StateUpdatePushNotificationApiModel(
                title = payload["title"] ?: "",
                body = payload["body"] ?: "",
                journeyIdentifier = payload["journey_id"] ?: "",
                userIdentifier = payload["rider_id"] ?: "",
                stateName = payload["event"] ?: "",
                isHotHire = payload["is_hothire"]?.toBoolean() ?: false
            )
        }
    }
}
