/*
 * Models session events as a closed set; each subclass passes its fixed SessionEventType, so
 * consumers can filter by type without checking classes.
 */
package app.session

sealed class SessionEvent(val type: SessionEventType) {

    data class RefreshTokenInvalid constructor(val payload: UserUnauthorizedPayload) :
        SessionEvent(SessionEventType.REFRESH_TOKEN_INVALID)

    object DeprecationNotification : SessionEvent(SessionEventType.DEPRECATION_NOTIFICATION)

    data class NewPushToken(val token: String) : SessionEvent(SessionEventType.NEW_PUSH_TOKEN)
}
