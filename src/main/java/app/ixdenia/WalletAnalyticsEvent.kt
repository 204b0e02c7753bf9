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
}
