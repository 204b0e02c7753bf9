package app.analytics.events

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.journey5.NordaVanUILocation
import app.view.AnalyticsValues

/** The origin the home settled on: whether it is a stop of a hub. */
class StopSelectedEvent(origin: NordaVanUILocation, hasHub: Boolean) : AnalyticsEvent(
    name = "app-stop_selected",
    properties = mapOf(
        HasHubProperty to AnalyticsValues.booleanValue(hasHub),
        HasStopProperty to AnalyticsValues.booleanValue(origin.stop != null),
    ),
) {
    object HasHubProperty : AnalyticsPropertyKey("has_hub")
    object HasStopProperty : AnalyticsPropertyKey("has_stop")
}
