package onboarding

/** Where the credit onboarding was opened from. */
enum class RalroLorSource {
    CREDIT_MENU_TAP,
    LOYALTY_TAP,
    CREDIT_DEEPLINK,
}
