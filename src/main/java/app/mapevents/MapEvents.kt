package app.mapevents

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** Analytics events of the map screens. */
sealed class MapEvents(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap())
    : AnalyticsEvent(name, properties) {

    /** The point picked on the map is confirmed, from the screen named by [source]. */
    class Edit(source: String) : MapEvents("app-map_edit_tap", mapOf(AnalyticsPropertyKey("source") to PropertyValue(source)))
}
