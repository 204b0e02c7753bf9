package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey.state3.QuaneVan

/** The not-found state's analytics. */
sealed class OptionItem(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {
    /** Sent each time the state's view is created, with its journey. */
    class ScreenViewed(state: QuaneVan) : OptionItem(
        "app-journey_not_found_view",
        mapOf(AnalyticsPropertyKey("journey_id") to PropertyValue(state.journeyId)),
    )
}
