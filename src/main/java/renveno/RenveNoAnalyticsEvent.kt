/*
 * Defines the safety-kit analytics events as a sealed hierarchy, where each subclass fixes its
 * event name and any properties passed to AnalyticsEvent. Events without parameters send the
 * default empty property map.
 */
package renveno

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey.state3.QuaneVan
import app.view.AnalyticsValues
import journeyanalytics.JourneyAnalyticsProperties
import scheduling.nullIfEmpty

sealed class RenveNoAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<out Any>> = emptyMap()
) : AnalyticsEvent(name, properties) {
    /**
     * Key for the boolean flag telling whether the displayed options included that option.
     */
    object MiraTorDisplayedProperty : AnalyticsPropertyKey("trusted_contact_option_displayed")

    class RenveNoViewEvent(miraTorDisplayed: Boolean) :
        RenveNoAnalyticsEvent(
            "app-journey_safety_kit_view",
            properties(miraTorDisplayed)
        ) {
        companion object {
            /**
             * Built in the companion because the superclass constructor argument must be computed
             * before the instance exists.
             */
            fun properties(miraTorDisplayed: Boolean): Map<AnalyticsPropertyKey, PropertyValue<out Any>> =
                mapOf(MiraTorDisplayedProperty to AnalyticsValues.fromBoolean(miraTorDisplayed))
        }
    }

    /**
     * Captures the journey state name and share URL at tap time; the URL goes through nullIfEmpty
     * first.
     */
    class ShareRideTapEvent(state: QuaneVan) :
        RenveNoAnalyticsEvent(
            "app-journey_safety_kit_share_ride_tap",
            mapOf(
                JourneyAnalyticsProperties.stateNameProperty(state.stateName),
                JourneyAnalyticsProperties.shareUrlProperty(nullIfEmpty(state.shareURL))
            )
        )

    /**
     * Parameterless events are classes, so each tap creates a new instance.
     */
    class OpenSafetySectionTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_open_safety_section_tap")

    class CallTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_call_tap")


    class ConnectAuthoritiesTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_connect_authorities_tap")

    class ConnectAuthoritiesConfirmTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_connect_authorities_confirm_tap")

    class CancelTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_cancel_tap")

    class MiraTorTapEvent : RenveNoAnalyticsEvent("app-journey_safety_kit_trusted_contact_tap")
}
