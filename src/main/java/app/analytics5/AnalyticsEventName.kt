/*
 * Analytics event names; each event subclass carries one, and keyed sends put the constant's name
 * into cache keys.
 */
package app.analytics5

enum class AnalyticsEventName {
    PRE_ORDER_ESTIMATION,
    PRE_ORDER_ESTIMATION_V3,
    SHARE_LOCATION,
    CALL_EMERGENCIES,
    AUCTION_ORDER,
    ACCESSIBILITY_DEVICE_OPTIONS,
    PAYMENT_METHOD_SPREEDLY_ADD_RESULT,
    MEDIA_AD_TAP,
    MEDIA_POPUP_VIEW,
    MEDIA_POPUP_LINK_TAP
}
