/*
 * Analytics events for the pick-on-map screen; the one event, Default, is tracked on attach and
 * has no properties.
 */
package app.locationonmap

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class PickLocationOnMapScreen(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap())
    : AnalyticsEvent(name, properties) {

    object Default : PickLocationOnMapScreen("app-pick_location_on_map_view")

}
