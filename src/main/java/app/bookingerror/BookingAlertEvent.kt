/*
 * Defines the analytics events sent from booking error alerts: an alert shown, an alert button
 * tapped, a hyperlink tapped and a booking that failed. Each subclass passes a fixed event name
 * and a property map to AnalyticsEvent. The map comes from the subclass's companion factory, which
 * runs inside the superclass constructor call, so it is built before the event object exists.
 * Every property value is wrapped with asAnalytics, and each property is named by its own key
 * object.
 */
package app.bookingerror

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.asAnalytics

/**
 * Sealed, so the events declared here are the only kinds of this event; each one fixes its name
 * and builds its own properties.
 */
internal sealed class BookingAlertEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) :
    AnalyticsEvent(name, properties) {

    // <editor-fold desc="Events">
    internal class BookingErrorAlertView(trackId: String) :
        BookingAlertEvent(
            name = "app-as-booking_error_alert_view",
            properties = BookingErrorAlertViewFactory.buildTrackParams(trackId)
        ) {

        object BookingErrorTrackIdKey : AnalyticsPropertyKey("track_id")

        /**
         * The map is built in a companion rather than a member because it is needed as a
         * superclass constructor argument, before any instance exists.
         */
        internal companion object BookingErrorAlertViewFactory {
            fun buildTrackParams(trackId: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(BookingErrorTrackIdKey to trackId.asAnalytics())
        }
    }

    internal class BookingErrorAlertTap(
        actionId: String
    ) :
        BookingAlertEvent(
            name = "app-as-booking_error_alert_tap",
            properties = BookingErrorAlertTapFactory.buildActionParams(actionId)
        ) {

        /**
         * Sent as "action_id"; the presenter passes an empty string here when the pressed id
         * matches no listed action.
         */
        object BookingErrorActionIdKey : AnalyticsPropertyKey("action_id")

        internal companion object BookingErrorAlertTapFactory {
            fun buildActionParams(actionId: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(BookingErrorActionIdKey to actionId.asAnalytics())
        }
    }

    internal class HyperlinkTapEvent(
        url: String
    ) :
        BookingAlertEvent(
            name = "app-as_hyperlink_tap",
            properties = HyperlinkTapFactory.buildUrlParams(url)
        ) {

        object HyperlinkUrlKey : AnalyticsPropertyKey("url")

        internal companion object HyperlinkTapFactory {
            fun buildUrlParams(url: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(HyperlinkUrlKey to url.asAnalytics())
        }
    }

    /**
     * errorCode may be null, while the asset id and type are required.
     */
    internal class BookFailEvent(
        errorCode: String?,
        assetId: String,
        assetType: String,
    ) :
        BookingAlertEvent(
            name = "app-as_book_fail",
            properties = BookFailFactory.buildFailParams(
                errorCode = errorCode,
                assetType = assetType,
                assetId = assetId
            )
        ) {

        object BookFailReasonKey : AnalyticsPropertyKey("fail_reason")
        object BookFailServiceTypeKey : AnalyticsPropertyKey("service_type")
        object BookFailAssetIdKey : AnalyticsPropertyKey("asset_id")

        internal companion object BookFailFactory {
            /**
             * A null errorCode is reported as "unknown". For example, null, "scooter", "a1" gives
             * fail_reason "unknown", service_type "scooter" and asset_id "a1".
             */
            fun buildFailParams(
                errorCode: String?,
                assetType: String,
                assetId: String
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
                BookFailReasonKey to (errorCode ?: "unknown").asAnalytics(),
                BookFailServiceTypeKey to assetType.asAnalytics(),
                BookFailAssetIdKey to assetId.asAnalytics()
            )
        }
    }

    // </editor-fold>
}
