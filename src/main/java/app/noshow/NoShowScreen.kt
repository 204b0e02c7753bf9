/*
 * Defines this screen's analytics events as a sealed hierarchy. NoShowView is the only one, and it
 * has no properties.
 */
package app.noshow

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class NoShowScreen(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(),
) : AnalyticsEvent(name, properties) {
    data object NoShowView :
        NoShowScreen(name = "app-journey_no_show_view")
}
