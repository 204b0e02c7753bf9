package rallelio

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey.state3.QuaneVan

/** A journey's analytics properties: its id and state. */
class QuaneVanInfo(state: QuaneVan) {
    val properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
        AnalyticsPropertyKey("journey_id") to PropertyValue(state.journeyId),
        AnalyticsPropertyKey("journey_state") to PropertyValue(state.stateName),
    )
}
