/*
 * The estimation-error sheet's analytics events; each subclass fixes the event's name and its
 * properties.
 */
package syrevan

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

sealed class SyreVanEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /** The rider tapped one of the estimation error's actions. */
    class ActionClicked(trackingName: String) :
        SyreVanEvent("app-estimation_error_action_tap", mapOf(ActionProperty to AnalyticsValues.of(trackingName)))

    /**
     * Private, so only these events can use the "action" key.
     */
    private object ActionProperty : AnalyticsPropertyKey("action")
}
