package app.payment.mapping

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.credit2.ToggleState
import app.view.ofBoolean
import app.view.propertyValue

/** The properties of the payment method sheet's events. */
private class SelectPaymentMethodProperty(name: String) : AnalyticsPropertyKey(name)

/** The rider leaves the sheet for the payments flow to add a payment method. */
class PaymentMethodScreenViewedEvent : AnalyticsEvent("app-payment_method_screen_viewed")

/** The rider taps a payment method of the sheet: the gateway and state of the one before, and the new gateway. */
class PaymentMethodChangedEvent(previousGateway: String, previousState: String, newGateway: String) : AnalyticsEvent(
    "app-checkout_payment_method_changed",
    mapOf(
        SelectPaymentMethodProperty("previous_gateway") to propertyValue(previousGateway),
        SelectPaymentMethodProperty("previous_state") to propertyValue(previousState),
        SelectPaymentMethodProperty("new_gateway") to propertyValue(newGateway),
    )
)

/** Which way the rider turns the credit switch. */
enum class CreditToggleEvent(val value: String) {
    ON("on"),
    OFF("off");

    companion object {
        fun fromValue(enabled: Boolean) = if (enabled) ON else OFF
    }
}

/** The rider turns the credit switch. */
class CreditToggleTrackingEvent(toggle: CreditToggleEvent) : AnalyticsEvent(
    "app-credit_toggle_tapped",
    mapOf(SelectPaymentMethodProperty("toggle") to propertyValue(toggle.value))
)

/** Turning credit failed; [credit] is the value the switch went back to. */
class CreditToggleErrorTrackingEvent(credit: Boolean) : AnalyticsEvent(
    "app-credit_toggle_error",
    mapOf(SelectPaymentMethodProperty("credit") to credit.ofBoolean())
)

/** The sheet shows its payment methods, with the credit switch on, off or not available. */
class CreditStateLoadedTrackingEvent(status: ToggleState) : AnalyticsEvent(
    "app-payment_method_credit_loaded",
    mapOf(SelectPaymentMethodProperty("credit_status") to propertyValue(status.value))
)
