/*
 * Defines the checkout's analytics events. Each one passes a fixed name and a property map built
 * with AnalyticsValues. Both wallet banner events share one builder, so shown and tapped always
 * report the same three keys.
 */
package mibenix.checkout

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues
import com.cydaza.rider.domain.payment.PaymentMethodInfo

/** The shared-vehicle checkout's taps and its wallet banner. */
sealed class CheckoutAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * DETAIL is the only origin and is sent as detail.
     */
    enum class Origin(val value: String) { DETAIL("detail") }

    class InfoTapped(origin: Origin) :
        CheckoutAnalyticsEvent("app-as_checkout_info_tap", mapOf(AnalyticsPropertyKey("origin") to AnalyticsValues.string(origin.value)))

    /**
     * A null payment method or null gateway sends an empty gateway string rather than leaving the
     * key out.
     */
    class PaymentMethodTapped(paymentMethod: PaymentMethodInfo?) : CheckoutAnalyticsEvent(
        "app-as_checkout_payment_method_tap",
        mapOf(AnalyticsPropertyKey("gateway") to AnalyticsValues.string(paymentMethod?.gateway.orEmpty()))
    )

    /**
     * timesSeen goes out as an int value, and assetType and serviceId go out as strings.
     */
    class WalletBannerShown(timesSeen: Int, assetType: String, serviceId: String) :
        CheckoutAnalyticsEvent("app-as_wallet_banner_shown", walletProperties(timesSeen, assetType, serviceId))

    class WalletBannerClicked(timesSeen: Int, assetType: String, serviceId: String) :
        CheckoutAnalyticsEvent("app-as_wallet_banner_tap", walletProperties(timesSeen, assetType, serviceId))
}

/**
 * Used by both wallet banner events, so any change here alters both of them.
 */
private fun walletProperties(timesSeen: Int, assetType: String, serviceId: String) = mapOf(
    AnalyticsPropertyKey("times_seen") to AnalyticsValues.intValue(timesSeen),
    AnalyticsPropertyKey("asset_type") to AnalyticsValues.string(assetType),
    AnalyticsPropertyKey("service_id") to AnalyticsValues.string(serviceId),
)
