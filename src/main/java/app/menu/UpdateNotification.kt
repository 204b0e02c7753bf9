/*
 * Single-member AnalyticsEvent family signalling a new update as a stateless singleton.
 */
package app.menu

sealed class UpdateNotification : AnalyticsEvent {
    data object NewUpdate : UpdateNotification()
}
