/*
 * Defines analytics events for the map geozone; its only subclass reports a loaded geozone under a
 * fixed name with empty properties.
 */
package app.geozone

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class MapGeozoneEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()) :
    AnalyticsEvent(name, properties) {
    class GeozoneLoadedEvent : MapGeozoneEvent("app-as_map_geozone_loaded")
}
