/*
 * Analytics events for acknowledgment screens: each destination is an AnalyticsEvent with a name
 * and properties that default to an empty map.
 */
package acknowledgments

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class FeedbackAcknowledgmentsDestination(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<out Any>> = mapOf()
) : AnalyticsEvent(name, properties) {

    class JourneyRatingsFeedbackDestination : FeedbackAcknowledgmentsDestination("app-journey_ratings_feedback_view")
}
