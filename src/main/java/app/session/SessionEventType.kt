/*
 * Lists the session event types, one per SessionEvent subclass, used for filtering.
 */
package app.session

enum class SessionEventType {
    REFRESH_TOKEN_INVALID,
    DEPRECATION_NOTIFICATION,
    NEW_PUSH_TOKEN
}
