/*
 * Analytics events for the deprecation screen: one fires when it is shown and one when its button
 * is tapped, both with no properties.
 */
package deprecation

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class DeprecationEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {
    class DeprecationViewEvent : DeprecationEvent("app-deprecation_view")
    class DeprecationTapEvent : DeprecationEvent("app-deprecation_tap")
}
