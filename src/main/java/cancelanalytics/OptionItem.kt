/*
 * Defines three cancel-check analytics events, each handing AnalyticsEvent a fixed event name and
 * a property map built from its arguments.
 */
package cancelanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import rallelio.QuaneVanInfo

/** The rider's cancel check: shown, its dialog built, an option taken. */
sealed class OptionItem(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * Carries only the journey's own properties.
     */
    class CancelCheckShown(journey: QuaneVanInfo) : OptionItem("app-rider_cancel_check_shown", journey.properties)

    /**
     * Carries just the track id, with no journey properties.
     */
    class CancelCheckTap(trackId: String) : OptionItem(
        "app-rider_cancel_check_tap",
        mapOf(AnalyticsPropertyKey("track_id") to PropertyValue(trackId)),
    )

    /**
     * The journey's properties come first in the sum, so any action, track_id or
     * change_driver_offered key among them is overwritten by the values given here; trackId may be
     * null.
     */
    class CancelAction(journey: QuaneVanInfo, action: String, trackId: String?, changeDriver: Boolean) : OptionItem(
        "app-rider_cancel_check_action",
        journey.properties + mapOf(
            AnalyticsPropertyKey("action") to PropertyValue(action),
            AnalyticsPropertyKey("track_id") to PropertyValue(trackId),
            AnalyticsPropertyKey("change_driver_offered") to PropertyValue(changeDriver),
        ),
    )
}
