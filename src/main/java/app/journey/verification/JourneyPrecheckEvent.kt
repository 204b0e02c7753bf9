/*
 * Defines the analytics events sent during a journey's verification precheck. Each subclass fixes
 * an event name and builds the same three properties (journey id, type, source) through one shared
 * helper.
 */
package app.journey.verification

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

abstract class JourneyPrecheckEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    private companion object {
        /**
         * Builds the property map that all three events share. The keys are fixed strings, so
         * every event carries the same three keys.
         */
        fun createProperties(journeyId: String, type: String, source: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            AnalyticsPropertyKey("journey_id") to journeyId.toPropertyValue(),
            AnalyticsPropertyKey("type") to type.toPropertyValue(),
            AnalyticsPropertyKey("source") to source.toPropertyValue(),
        )
    }

    /**
     * Sent when a precheck finds the user verified; the three events differ only in their name.
     */
    class UserVerifiedEvent(journeyId: String, type: String, source: String) : JourneyPrecheckEvent(
        name = "app-id_verification_required_user_verified",
        properties = createProperties(journeyId = journeyId, type = type, source = source),
    )

    class UserNotVerifiedEvent(journeyId: String, type: String, source: String) : JourneyPrecheckEvent(
        name = "app-id_verification_required_user_not_verified",
        properties = createProperties(journeyId = journeyId, type = type, source = source),
    )

    class PrecheckErrorEvent(journeyId: String, type: String, source: String) : JourneyPrecheckEvent(
        name = "app-id_verification_required_precheck_error",
        properties = createProperties(journeyId = journeyId, type = type, source = source),
    )
}
