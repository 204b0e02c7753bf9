package rallelio

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey.state3.QuaneVan

/** A journey as the cancel analytics report it: its id and state. */
class QuaneVanInfo(quaneVan: QuaneVan) {
    val properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
        AnalyticsPropertyKey("journey_id") to PropertyValue(quaneVan.journeyId),
        StateProperty to PropertyValue(quaneVan.stateName),
    )
}
