package app.ixdenia

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** Events of the wallet screens. */
sealed class WalletAnalyticsEvent(
    eventName: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(eventName, properties) {
    object MovementsViewEvent : WalletAnalyticsEvent("app-wallet_movements_view")
    object MovementsRechargeTapEvent : WalletAnalyticsEvent("app-wallet_movements_recharge_tap")

    class MovementsSuccessViewEvent(paymentMethod: String?) : WalletAnalyticsEvent(
        "app-wallet_movements_success_view",
        listOfNotNull(paymentMethod?.let { AnalyticsPropertyKey("payment_method") to PropertyValue(it) }).toMap(),
    )

    object OptionsViewEvent : WalletAnalyticsEvent("app-wallet_recharge_options_view")

    /** Continue on the recharge options, with the price chosen and the gateway to pay with. */
    class OptionsContinueTapEvent(rechargeOptionPrice: String?, paymentMethodId: String) :
        WalletAnalyticsEvent("app-wallet_recharge_options_continue_tap", rechargeProperties(rechargeOptionPrice, paymentMethodId))

    /** The way to pay tapped on the recharge options. */
    class RechargePayOptionsTapEvent(rechargeOptionPrice: String?, paymentMethodId: String) :
        WalletAnalyticsEvent("app-wallet_recharge_options_pay_options_tap", rechargeProperties(rechargeOptionPrice, paymentMethodId))

    /** The confirmation shown, with the gift of the amount and the way to pay. */
    class RechargePayConfirmViewEvent(bonus: String, paymentMethodType: String) : WalletAnalyticsEvent(
        "app-wallet_recharge_confirmation_view",
        mapOf(AnalyticsPropertyKey("bonus") to PropertyValue(bonus), AnalyticsPropertyKey("payment_method") to PropertyValue(paymentMethodType)),
    )

    /** Pay tapped on the confirmation. */
    class RechargePayConfirmTapEvent(currency: String, paymentMethodId: String?) :
        WalletAnalyticsEvent("app-wallet_recharge_confirmation_pay_tap", rechargeProperties(currency, paymentMethodId.orEmpty()))
}

private fun rechargeProperties(price: String?, paymentMethodId: String) = listOfNotNull(
    price?.let { AnalyticsPropertyKey("recharge_option_price") to PropertyValue(it) },
    AnalyticsPropertyKey("payment_method") to PropertyValue(paymentMethodId),
).toMap()
