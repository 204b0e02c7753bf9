/*
 * Base for hot-hire analytics events, passing name and properties to AnalyticsEvent; properties
 * default to empty.
 */
package app.journey10

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

abstract class HotHireEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {
    /**
     * Sends only its event name, with no properties.
     */
    class HotHireMarkerTapEvent : HotHireEvent("app-hot_hire_marker_tap")
}
