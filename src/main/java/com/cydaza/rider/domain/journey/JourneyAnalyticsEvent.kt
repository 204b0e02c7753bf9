package com.cydaza.rider.domain.journey

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/**
 * Journey-creation events that NordaVanUseCase tracks.
 */
sealed class JourneyAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

    /** A creation call starts; hasActiveJourneys tells whether the rider already had journeys going. */
    class CreationStarted(journeyId: String, hasActiveJourneys: Boolean) : JourneyAnalyticsEvent(
        "app-journey_creation_started",
        mapOf(JourneyIdKey to PropertyValue(journeyId), HasActiveJourneysKey to PropertyValue(hasActiveJourneys))
    )

    companion object {
        object JourneyIdKey : AnalyticsPropertyKey("journey_id")
        object HasActiveJourneysKey : AnalyticsPropertyKey("has_active_journeys")
    }
}
