/*
 * Defines the home screen's journey analytics events, each a fixed event name with a map of its
 * own property keys.
 */
package journeyanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.propertyValue

/** The home screen's journey events: a journey found running in the background, a promotional badge tapped. */
sealed class JourneyEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * Reports only the journey's id, under journey_id.
     */
    class BackgroundJourneyShown(journeyId: String) : JourneyEvent(
        "app-background_journey_shown", mapOf(Property.JourneyId to propertyValue(journeyId))
    )

    /**
     * Carries both the tapped deeplink and its tracking id.
     */
    class PromotionalBadgeTapped(deeplink: String, trackingId: String) : JourneyEvent(
        "app-promotional_badge_tap",
        mapOf(Property.Deeplink to propertyValue(deeplink), Property.TrackingId to propertyValue(trackingId))
    )

    /**
     * Keys used by these events; PickupAnalytics declares its own journey_id key separately.
     */
    sealed class Property(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object JourneyId : Property("journey_id")
        object Deeplink : Property("deeplink")
        object TrackingId : Property("tracking_id")
    }
}
