/*
 * Analytics events for the app opening and closing, each with a fixed name and an empty property
 * map.
 */
package app.lifecycle2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

abstract class AppLifecycleEvents(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) : AnalyticsEvent(
    name, properties
) {

    class AppOpenEvent : AppLifecycleEvents("app-open")

    class AppCloseEvent : AppLifecycleEvents("app-close")
}
