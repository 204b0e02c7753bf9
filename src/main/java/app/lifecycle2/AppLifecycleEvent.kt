/*
 * Analytics events for single activity lifecycle steps, each with a fixed name and no properties;
 * only the resumed event also carries a weak reference to its activity for whoever handles it.
 */
package app.lifecycle2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

abstract class AppLifecycleEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(
    name, properties
) {

    class ActivityResumedEvent(val activityReference: ActivityReference) : AppLifecycleEvent("activity-resumed")

    class ActivityPausedEvent : AppLifecycleEvent("activity-paused")

    class ActivityCreatedEvent : AppLifecycleEvent("activity-created")

    class ActivityDestroyedEvent : AppLifecycleEvent("activity-destroyed")
}
