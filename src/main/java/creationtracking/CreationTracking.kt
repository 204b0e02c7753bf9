/*
 * Records a tap on a journey creation's authentication error. Both public functions send the same
 * event and differ only in the button value.
 */
package creationtracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsTrackerBase
import analytics3.PropertyValue
import journey.NordaVan
import sca.Action2

/** The rider's answer to a journey creation's authentication error: retry or cancel. */
fun trackCreationErrorRetry(analytics: AnalyticsTrackerBase, nordaVan: NordaVan?, action: Action2) =
    analytics.trackEvent(creationErrorTap(nordaVan, action, "retry"))

/**
 * Same event as the retry one, with button_tapped set to cancel.
 */
fun trackCreationErrorCancel(analytics: AnalyticsTrackerBase, nordaVan: NordaVan?, action: Action2) =
    analytics.trackEvent(creationErrorTap(nordaVan, action, "cancel"))

/**
 * Without a journey, journey_id is sent as an empty string instead of being left out.
 */
private fun creationErrorTap(nordaVan: NordaVan?, action: Action2, button: String) = AnalyticsEvent(
    name = "app-journey_authentication_error_tap",
    properties = mapOf(
        AnalyticsPropertyKey("journey_id") to PropertyValue(nordaVan?.id.orEmpty()),
        AnalyticsPropertyKey("step") to PropertyValue(action.value),
        AnalyticsPropertyKey("button_tapped") to PropertyValue(button),
    ),
)
