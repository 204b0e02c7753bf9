/*
 * Defines the analytics event sent after each proof-of-work run, carrying the elapsed milliseconds
 * and the returned index under a fixed event name.
 */
package app.security

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class PowTimerEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    class PowCompletedEvent(val millisPassed: Long, val index: Int) : PowTimerEvent(
        name = "app-proof_of_work_timer",
        properties = mapOf(
            AnalyticsPropertyKey("time_to_complete") to AnalyticsValues.ofLong(millisPassed),
            AnalyticsPropertyKey("index") to AnalyticsValues.ofInt(index),
        ),
    )
}
