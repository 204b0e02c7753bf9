package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** Analytics events of the safety tools screens. */
sealed class SafetyToolsTrackingEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    data object SettingsScreenOpened : SafetyToolsTrackingEvent("safety_settings_screen_opened")

    class SettingItemClicked(itemId: String, isPending: Boolean) : SafetyToolsTrackingEvent(
        "safety_settings_item_clicked",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId), AnalyticsPropertyKey("pending") to AnalyticsValues.booleanValue(isPending)),
    )
}
