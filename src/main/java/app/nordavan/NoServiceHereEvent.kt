/*
 * Analytics events for the no-service prompt, each subclass passing a fixed event name and no
 * properties to AnalyticsEvent through the sealed base.
 */
package app.nordavan

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class NoServiceHereEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(name, properties) {

    class OrderNewZoneTapEvent : NoServiceHereEvent("app-no_cydaza_order_new_zone_tap")

    class NoServiceViewEvent : NoServiceHereEvent("app-no_cydaza_view")
}
