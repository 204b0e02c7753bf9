/*
 * The three onboarding steps that the view model can open first.
 */
package onboarding2

enum class OnboardingDestination {
    WELCOME,
    PAYMENT_METHODS,
    ACCESSIBILITY
}
