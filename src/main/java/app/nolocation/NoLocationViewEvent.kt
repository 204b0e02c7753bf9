/*
 * Analytics events for the no-location screen; the default subclass sends a fixed event name with
 * a reason property saying that permission is missing.
 */
package app.nolocation

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

sealed class NoLocationViewEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(
    name,
    properties
) {

    class NoLocationViewEventDefault(): NoLocationViewEvent(
        "app-journey_no_location_view",
        mapOf(
            AnalyticsPropertyKey("reason") to "no permission".toPropertyValue()
        ))

}
