/*
 * Confirm-price analytics events, each passing a fixed name and a property map to the base event
 * class; the order-tap event merges the cancel-reason properties with those built from its
 * NordaVanUI.
 */
package analytics

import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsEvent as BaseAnalyticsEvent
import analytics3.PropertyValue
import app.journey5.CancelReason
import app.journey5.NordaVanUI
import checkout.nordaVanTrackingProperties
import app.view.propertyValue as propertyValueOf

sealed class AnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) : BaseAnalyticsEvent(name, properties) {

    companion object ReasonProperties {
        /**
         * A null reason yields an empty map, so the event carries no "reason" key at all rather
         * than a null value.
         */
        fun toProperties(reason: CancelReason?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            reason?.let { mapOf(AnalyticsPropertyKey("reason") to propertyValueOf(it.trackingValue)) } ?: emptyMap()
    }

    data object BackTap : AnalyticsEvent("app-confirm_price_back_tap")

    class PriceViewEvent(reason: CancelReason?) : AnalyticsEvent("app-confirm_price_view", ReasonProperties.toProperties(reason))

    class PriceOrderTap(reason: CancelReason?, nordaVanUI: NordaVanUI) : AnalyticsEvent(
        "app-confirm_price_order_tap",
        ReasonProperties.toProperties(reason) + nordaVanTrackingProperties(nordaVanUI = nordaVanUI)
    )
}
