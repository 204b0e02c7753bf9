package presentation.contactdriver

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

/**
 * Sealed class to represent analytics events for the Contact Driver screen.
 *
 * Each event is associated with a name and optional properties.
 *
 * @param name The name of the event.
 * @param properties Optional map of additional properties related to the event.
 */
sealed class ContactDriverEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    /**
     * Event for when the screen is displayed to the user.
     */
    object ScreenDisplayEvent : ContactDriverEvent("app-contact_driver_screen_display")

    /**
     * Event for when the user clicks on the confirm button.
     */
    object ConfirmClickEvent : ContactDriverEvent("app-contact_driver_confirm_click")

    /**
     * Event for when the user cancels the contact driver action.
     */
    object CancelEvent : ContactDriverEvent("app-contact_driver_cancel")

    /**
     * Event representing an error, including the error message as a property.
     *
     * @property errorMessage The error message to be included in the event.
     */
    class ErrorEvent(val errorMessage: String) : ContactDriverEvent(
        "app-contact_driver_error",
        properties = mapOf(
            AnalyticsPropertyKey("error") to AnalyticsValues.of(errorMessage)
        )
    )
}
