/*
 * Single-member AnalyticsEvent family whose Subtitle differs from the top-level
 * MessageNotification Subtitle.
 */
package app.menu

sealed class SubtitleEvent : AnalyticsEvent {
    data object Subtitle : SubtitleEvent()
}
