/*
 * Defines a closed set of analytics events for the safety kit's emergency-info dialog. Each of the
 * three is a singleton that carries a fixed event name and the default empty property map.
 */
package pelriza

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class RenveNoContactEmergencyEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    object ContactEmergencyInfoConfirmTapEvent : RenveNoContactEmergencyEvent("app-safety_kit_contact_emergency_info_confirm_tap")

    object ContactEmergencyInfoCancelTapEvent : RenveNoContactEmergencyEvent("app-safety_kit_contact_emergency_info_cancel_tap")

    object ContactEmergencyInfoDisplayEvent : RenveNoContactEmergencyEvent("app-safety_kit_contact_emergency_info_display")
}
