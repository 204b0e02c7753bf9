package payment.flow

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** Where the payment screens were opened from, and their events. */
object PaymentFlow {
    enum class EntryPoint(val value: String) {
        MENU("menu"), HOME("home"), DEEPLINK("deeplink"), DEEPLINK_EXTRA_CHALLENGE("deeplink_extra_challenge"),
        SIGNUP("signup"), ONBOARDING_NEW_USERS("onboarding_new_users"), JOURNEY_CHECKOUT("journey_checkout"),
        JOURNEY_ORDER("journey_order"), JOURNEY_PRECHECK("journey_precheck"), AS_WALLET("as_wallet"), MOVO("movo"),
    }

    private val GATEWAY = AnalyticsPropertyKey("gateway")
    private val ENTRY_POINT = AnalyticsPropertyKey("entry_point")

    class UploadStartedEvent(gateway: String) : AnalyticsEvent("app-payment_method_upload_started", mapOf(GATEWAY to PropertyValue(gateway)))

    class UploadErrorEvent(gateway: String) : AnalyticsEvent("app-payment_method_upload_error", mapOf(GATEWAY to PropertyValue(gateway)))

    class UploadSuccessEvent(gateway: String, entryPoint: EntryPoint) : AnalyticsEvent(
        "app-payment_method_upload_success",
        mapOf(GATEWAY to PropertyValue(gateway), ENTRY_POINT to PropertyValue(entryPoint.value)),
    )
}
