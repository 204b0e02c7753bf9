/*
 * Analytics events for the phone-number update flow, each sent by name only.
 */
package app.updatephonenumber

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/**
 * Properties default to an empty map, and no subclass passes any, so each event carries just its
 * name.
 */
sealed class UpdatePhoneNumberEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    /**
     * The view model sends this on every phone-number change, not when the screen is first shown.
     */
    object UpdatePhoneNumberViewEvent : UpdatePhoneNumberEvent(name = "app-update_phone_number_view")
    object UpdatePhoneNumberTapEvent : UpdatePhoneNumberEvent(name = "app-update_phone_number_tap")
    object UpdatePhoneNumberSkipEvent : UpdatePhoneNumberEvent(name = "app-update_phone_number_skip")
    object UpdatePhoneNumberSuccessEvent : UpdatePhoneNumberEvent(name = "app-update_phone_number_success")
    object UpdatePhoneNumberFailEvent : UpdatePhoneNumberEvent(name = "app-update_phone_number_fail")
}
