/*
 * Defines the two analytics events sent from the accessibility settings. The view event is sent
 * when the screen is shown, and the toggle event when an option changes. Both carry the screen
 * source as a string property, and the toggle event also records the option's new value and its
 * WIP flag.
 */
package app.accessibility2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import extensions.toBooleanProperty
import extensions.toStringProperty

sealed class AccessibilityAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    class ViewEvent(source: AccessibilitySource) :
        AccessibilityAnalyticsEvent(
            "app-menu_accessibility_view",
            mapOf(
                EventProperty.SourceProperty to source.value.toStringProperty()
            )
        )

    /**
     * The option's own key is used as a property name. Each toggled option therefore reports its
     * enabled state under its own key, next to the fixed isWIP and source properties.
     */
    class ToggleEvent(key: String, enabled: Boolean, isWIP: Boolean, source: AccessibilitySource) :
        AccessibilityAnalyticsEvent(
            "app-menu_accessibility_submit",
            mapOf(
                AnalyticsPropertyKey(key) to enabled.toBooleanProperty(),
                EventProperty.IsWipProperty to isWIP.toBooleanProperty(),
                EventProperty.SourceProperty to source.value.toStringProperty()
            )
        )

    /**
     * The lowercase value string is sent to analytics, not the enum constant's name.
     */
    enum class AccessibilitySource(val value: String) {
        MENU("menu"),
        ONBOARDING("onboarding")
    }

    sealed class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object IsWipProperty : EventProperty("isWIP")
        object SourceProperty : EventProperty("source")
    }
}
