/*
 * Mutable holder for one event's type, properties and nested user-property maps.
 */
package app.analytics

data class AnalyticsEvent(
    var eventType: String,
    var eventProperties: Map<String, Any>?,
    var userProperties: Map<String, Map<String, Any>>?
)
