/*
 * Builds analytics events for the driver cancel journey: a cancel button tap with an optional
 * action, and a cancel view with an optional reason. Each event's property map is built in its
 * companion before the superclass call, and a null input gives an empty map.
 */
package app.drivercancel

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class DriverCancelEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {

    class CancelButtonTap(action: String?) : DriverCancelEvent("app-journey_driver_cancel_button_tap", propertiesFor(action)) {

        companion object {
            // Without an action the event carries no properties.
            private fun propertiesFor(action: String?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                action?.let { mapOf<AnalyticsPropertyKey, PropertyValue<*>>(ActionProperty.Action to AnalyticsValues.string(it)) } ?: emptyMap()
        }
    }

    /**
     * The null check happens here, so the reason map is built only for a non-null reason.
     */
    class CancelViewEvent(cancelReason: String?) : DriverCancelEvent("app-journey_driver_cancel_view", cancelReason?.let { propertiesFor(it) } ?: emptyMap()) {

        companion object {
            private fun propertiesFor(reason: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf<AnalyticsPropertyKey, PropertyValue<*>>(ReasonProperty.Reason to AnalyticsValues.string(reason))
        }
    }

    /**
     * Property keys are singleton objects, so each event uses the same key instances.
     */
    sealed class ActionProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object Action : ActionProperty("action")
    }

    sealed class ReasonProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object Reason : ReasonProperty("reason")
    }
}
