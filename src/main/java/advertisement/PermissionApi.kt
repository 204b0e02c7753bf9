/*
 * Defines the ad dialog's analytics events. Each subclass fixes an event name and shares one
 * property map built from the impression id, banner id and slug.
 */
package advertisement

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

/** The advertisement dialog's taps, each with the banner's campaign, id and slug. */
internal sealed class PermissionApi(name: String, impressionId: String, bannerId: String, impressionSlug: String) :
    AnalyticsEvent(name, properties(impressionId, bannerId, impressionSlug)) {

    /**
     * Accept-tap event, carrying the same three properties as its siblings.
     */
    class AcceptClicked(impressionId: String, bannerId: String, impressionSlug: String) :
        PermissionApi("app-media_popup_accept_tap", impressionId, bannerId, impressionSlug)

    /** The dialog's link was tapped. */
    class PermissionResult(impressionId: String, bannerId: String, impressionSlug: String) :
        PermissionApi("app-media_popup_link_tap", impressionId, bannerId, impressionSlug)

    /**
     * Dismiss-tap event, sent under app-media_popup_dismiss_tap.
     */
    class DismissClicked(impressionId: String, bannerId: String, impressionSlug: String) :
        PermissionApi("app-media_popup_dismiss_tap", impressionId, bannerId, impressionSlug)

    private companion object {
        /**
         * Builds the three-entry map every event carries, with each value wrapped as a string
         * property under its snake_case key.
         */
        fun properties(impressionId: String, bannerId: String, impressionSlug: String): Map<AnalyticsPropertyKey, PropertyValue<out Any>> = mapOf(
            AnalyticsPropertyKey("impression_id") to AnalyticsValues.fromString(impressionId),
            AnalyticsPropertyKey("banner_id") to AnalyticsValues.fromString(bannerId),
            AnalyticsPropertyKey("impression_slug") to AnalyticsValues.fromString(impressionSlug),
        )
    }
}
