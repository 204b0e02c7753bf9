/*
 * Immutable value for one payment method shown during onboarding; every field defaults to an empty
 * string.
 */
package app.payment.onboarding

data class OnboardingPaymentMethod(
    val id: String = "",
    val title: String = "",
    val gateway: String = "",
    val iconUrl: String = "",
) {
    override fun toString() = "NewUserOnboardingPaymentMethodUI(id=$id, title=$title, gateway=$gateway, iconUrl=$iconUrl)"
}
