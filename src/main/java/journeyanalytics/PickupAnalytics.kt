/*
 * Builds the analytics events for the pickup sheet's header and for the journey sheet's actions,
 * keyed by the property keys that PickupAnalytics declares. PickupContentEvent assembles its
 * properties from a list in which the optional entries may be null. Null entries are dropped
 * before the list becomes a map, so an event carries only the properties it has values for. Each
 * subclass fixes the content type and which optional values it can supply.
 */
package journeyanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey.state3.QuaneVan
import advertising.Advertisement

/** What the pickup sheet's header shows while the driver comes. */
object PickupAnalytics {
    /**
     * The content_type values; each constant sends its lower-case string, not its enum name.
     */
    enum class ContentType(val value: String) { ARRIVAL_TIME("arrival_time"), DISTANCE("distance"), LOADING("loading"), EMPTY("empty") }

    /**
     * Shared by PickupContentEvent, JourneyActionEvent and PausedJourneyEvent, so all three report
     * the journey under journey_id.
     */
    object JourneyId : AnalyticsPropertyKey("journey_id")
    object Content : AnalyticsPropertyKey("content_type")
    object HasRoute : AnalyticsPropertyKey("has_route")
    object Displayed : AnalyticsPropertyKey("content_displayed")
    object Value : AnalyticsPropertyKey("content_value")
    object Service : AnalyticsPropertyKey("service_type")
    object Stops : AnalyticsPropertyKey("stops_count")
    object Campaign : AnalyticsPropertyKey("campaign_id")
}

/** The pickup header's content shown to the rider, sent each time its kind changes. */
sealed class PickupContentEvent(
    type: PickupAnalytics.ContentType,
    journeyId: String,
    hasRouteStops: Boolean,
    displayed: String?,
    value: String?,
    serviceType: String,
    stops: Int,
    advertisement: Advertisement?,
) : AnalyticsEvent(
    "app-journey_pickup_content",
    listOfNotNull<Pair<AnalyticsPropertyKey, PropertyValue<*>>>(
        PickupAnalytics.JourneyId to PropertyValue(journeyId),
        PickupAnalytics.Content to PropertyValue(type.value),
        PickupAnalytics.HasRoute to PropertyValue(hasRouteStops),
        displayed?.let { PickupAnalytics.Displayed to PropertyValue(it) },
        value?.let { PickupAnalytics.Value to PropertyValue(it) },
        PickupAnalytics.Service to PropertyValue(serviceType),
        PickupAnalytics.Stops to PropertyValue(stops),
        advertisement?.campaignId?.let { PickupAnalytics.Campaign to PropertyValue(it) },
    ).toMap()
) {
    // Supplies displayed and value, so both content_displayed and content_value are sent.
    class ArrivalTime(journeyId: String, hasRouteStops: Boolean, displayed: String, value: String, serviceType: String, stops: Int, advertisement: Advertisement?) :
        PickupContentEvent(PickupAnalytics.ContentType.ARRIVAL_TIME, journeyId, hasRouteStops, displayed, value, serviceType, stops, advertisement)

    class DistanceTracked(journeyId: String, hasRouteStops: Boolean, displayed: String, value: String, serviceType: String, stops: Int, advertisement: Advertisement?) :
        PickupContentEvent(PickupAnalytics.ContentType.DISTANCE, journeyId, hasRouteStops, displayed, value, serviceType, stops, advertisement)

    // Passes null for displayed and value, so only journey_id, content_type, has_route,
    // service_type and stops_count go out, plus campaign_id when the advertisement has one: five
    // or six properties.
    class EmptyState(journeyId: String, hasRouteStops: Boolean, serviceType: String, stops: Int, advertisement: Advertisement?) :
        PickupContentEvent(PickupAnalytics.ContentType.EMPTY, journeyId, hasRouteStops, null, null, serviceType, stops, advertisement)

    // Sends the same properties as EmptyState, with content_type loading.
    class LoadingState(journeyId: String, hasRouteStops: Boolean, serviceType: String, stops: Int, advertisement: Advertisement?) :
        PickupContentEvent(PickupAnalytics.ContentType.LOADING, journeyId, hasRouteStops, null, null, serviceType, stops, advertisement)
}

/** The journey sheet's actions the rider opened: the safety kit, sharing the journey. */
sealed class JourneyActionEvent(name: String, state: QuaneVan) : AnalyticsEvent(
    name,
    mapOf(
        PickupAnalytics.JourneyId to PropertyValue(state.journeyId),
        JourneyAnalyticsProperties.stateNameProperty(state.stateName),
    )
) {
    /**
     * Both actions send journey_id and state_name from the QuaneVan state; only the event name
     * differs.
     */
    class SecurityOpened(state: QuaneVan) : JourneyActionEvent("app-journey_security_open", state)
    class ShareOpened(state: QuaneVan) : JourneyActionEvent("app-journey_share_open", state)
}
