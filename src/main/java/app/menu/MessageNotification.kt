/*
 * Sealed AnalyticsEvent family for new messages, also extended by the top-level Subtitle object.
 */
package app.menu

sealed class MessageNotification : AnalyticsEvent {
    data object NewChatMessage : MessageNotification()
    data object NewTicketMessage : MessageNotification()
}
