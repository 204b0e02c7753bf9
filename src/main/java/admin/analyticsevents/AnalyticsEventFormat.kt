/*
 * Wraps an analytics event's date in a formatter that shows hours, minutes and seconds.
 */
package admin.analyticsevents

import admin.AnalyticsEvent
import app.ui.DateTimeFormatter2

fun AnalyticsEvent.toTimeFormatter(): DateTimeFormatter2 {
    return DateTimeFormatter2(pattern = "HH:mm:ss", date = getDate())
}
