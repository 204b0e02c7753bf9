/*
 * Contract for a screen that displays a list of analytics events.
 */
package admin.analyticsevents

import admin.AnalyticsEvent
import presentation.base.StatefulScreen

interface AnalyticsEventsView : StatefulScreen {
    fun showEvents(items: MutableList<AnalyticsEvent>)
}
