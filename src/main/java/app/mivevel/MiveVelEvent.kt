package app.mivevel

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.toPropertyValue
import assetanalytics.AssetAnalyticsProperties

/** Events of an asset-sharing ride's sheets. */
sealed class MiveVelEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) : AnalyticsEvent(name, properties) {
    /** The server refused a transition of the ride and sent its message (by its id). */
    class TransitionErrorView(errorId: String) :
        MiveVelEvent("app-as_journey_transition_error_view", mapOf(AnalyticsPropertyKey("error_id") to errorId.toPropertyValue()))

    /** The rider confirmed pausing the ride of this vehicle. */
    class PauseRequested(assetId: String, assetType: String, provider: String) :
        MiveVelEvent("app-as_journey_pause_tap", AssetAnalyticsProperties.create(assetId, assetType, provider))
}
