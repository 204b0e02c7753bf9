package cancelanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import rallelio.QuaneVanInfo

/** The analytics of a rider cancelling a journey: the cancel check shown, its dialog, the option picked. */
sealed class OptionItem(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    class CancelCheckShown(journey: QuaneVanInfo) : OptionItem("app-journey_rider_cancel_check_shown", journey.properties)

    class CancelCheckTap(trackId: String) : OptionItem(
        "app-journey_rider_cancel_check_view",
        mapOf(AnalyticsPropertyKey("track_id") to PropertyValue(trackId)),
    )

    class CancelAction(journey: QuaneVanInfo, action: String, trackId: String?, changeDriver: Boolean) : OptionItem(
        "app-journey_rider_cancel_action_tap",
        journey.properties + mapOf(
            AnalyticsPropertyKey("action") to PropertyValue(action),
            AnalyticsPropertyKey("track_id") to PropertyValue(trackId.orEmpty()),
            AnalyticsPropertyKey("change_driver_offered") to PropertyValue(changeDriver),
        ),
    )
}
