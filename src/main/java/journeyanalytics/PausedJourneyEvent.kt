package journeyanalytics

import analytics3.AnalyticsEvent
import analytics3.PropertyValue

/** The paused journey's sheet shown to the rider. */
sealed class PausedJourneyEvent(name: String, journeyId: String) :
    AnalyticsEvent(name, mapOf(PickupAnalytics.JourneyId to PropertyValue(journeyId))) {

    class Viewed(journeyId: String) : PausedJourneyEvent("app-journey_paused_view", journeyId)
}
