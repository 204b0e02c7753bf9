/*
 * Payment-method AnalyticsEvents as stateless singletons, so one shared instance serves every
 * emission and equality check.
 */
package app.menu

sealed class PaymentMethodEvent : AnalyticsEvent {
    data object PaymentMethodAboutExpired : PaymentMethodEvent()
    data object PaymentMethodUnavailable : PaymentMethodEvent()
    data object PaymentMethodExpired : PaymentMethodEvent()
    data object AddPaymentMethod : PaymentMethodEvent()
}
