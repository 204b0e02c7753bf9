/*
 * Defines the analytics events raised around deeplink handling; each event is a fixed name plus a
 * map of typed properties that is passed up to AnalyticsEvent.
 */
package app.navigation5

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class DeeplinkEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    data object WaitingTosDeeplinkOpen : DeeplinkEvent("app-waiting_time_from_push_notification_tap")

    /**
     * Records both the raw url and the string value of its DeeplinkType, so the type property
     * reads "direct" or "deferred".
     */
    class DeeplinkOpenEvent(val url: String, val type: DeeplinkType) : DeeplinkEvent(
        "app-deeplink_open",
        mapOf(
            EventProperty.UrlProperty to AnalyticsValues.toPropertyValue(url),
            EventProperty.TypeProperty to AnalyticsValues.toPropertyValue(type.value)
        )
    )

    class SmartPriceDropTapEvent(groupId: String) : DeeplinkEvent(
        "app-journey_smart_price_drop_push_notification_tap",
        mapOf(EventProperty.GroupIdProperty to AnalyticsValues.toPropertyValue(groupId))
    )

    /**
     * The property keys are singleton objects, so every event map shares the same key instances.
     */
    sealed class EventProperty(name: String): AnalyticsPropertyKey(name) {
        object UrlProperty : EventProperty("url")
        object TypeProperty : EventProperty("type")
        object GroupIdProperty : EventProperty("group_id")
    }
}
