/*
 * Defines named analytics events for this screen on top of AnalyticsEvent.
 */
package app.ralnorio

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

abstract class RalnoRioAnalyticsEvent(
        name: String,
        properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(
        name = name,
        properties = properties
) {
    /**
     * Carries no properties, so the default empty map is sent.
     */
    object SelectGuestTapEvent : RalnoRioAnalyticsEvent(
            name = "app-request-others_select_guest_tap"
    )
}
