package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** Analytics events of the safety tools screens. */
sealed class SafetyToolsTrackingEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    data object SettingsScreenOpened : SafetyToolsTrackingEvent("safety_settings_screen_opened")

    /** A safety centre entry from the server was opened. */
    class PickSuggestionState(itemId: String) : SafetyToolsTrackingEvent(
        "safety_dynamic_info_viewed",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId)),
    )

    data object ShareJourney : SafetyToolsTrackingEvent("safety_tools_share_journey_viewed")

    data object ShareJourneyConfirmed : SafetyToolsTrackingEvent("safety_tools_share_journey_confirmed")

    data object ContactEmergency : SafetyToolsTrackingEvent("safety_tools_contact_emergency_viewed")

    data object ContactEmergencyConfirmed : SafetyToolsTrackingEvent("safety_tools_contact_emergency_confirmed")

    class SettingItemClicked(itemId: String, isPending: Boolean) : SafetyToolsTrackingEvent(
        "safety_settings_item_clicked",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId), AnalyticsPropertyKey("pending") to AnalyticsValues.booleanValue(isPending)),
    )
}
