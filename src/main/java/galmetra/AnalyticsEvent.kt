/*
 * Defines a closed set of analytics events for the meeting location screen. Each event is a
 * singleton that passes a fixed event name and no properties to the tracking library's event base
 * class.
 */
package galmetra

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.AnalyticsEvent as TrackingEvent

/**
 * Properties default to an empty map, so subclasses that need no extra data can pass just a name.
 */
sealed class AnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : TrackingEvent(name, properties) {

    object LocationBackTap : AnalyticsEvent("app-journey_hubs_location_back_tap")

    object LocationConfirmationTap : AnalyticsEvent("app-journey_hubs_location_confirmation_tap")

    object LocationView : AnalyticsEvent("app-journey_hubs_location_view")
}
