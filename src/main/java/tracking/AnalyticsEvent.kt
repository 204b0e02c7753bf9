package tracking

import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** Analytics events of the journey's contact with the driver. */
sealed class AnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>> = emptyMap()) :
    analytics3.AnalyticsEvent(name, properties) {

    /** The rider asked to reach the driver while no chat room was open, so the driver is called. */
    class ChatOpenedEvent(journeyId: String) : AnalyticsEvent(
        "app-driver_chat_opened",
        mapOf(AnalyticsPropertyKey("journey_id") to AnalyticsValues.of(journeyId)),
    )
}
