package injection.ralrolor

/**
 * Where a service's onboarding was opened from; rawValue is what the onboarding screen's
 * arguments and analytics carry.
 */
enum class OnboardingSource(val rawValue: String) {
    SCAN_TAP("scan_tap"),
    CATEGORY_BAR_TAP("category_bar_tap"),
    MENU_ITEM("menu_item"),
    CREDIT_MENU_TAP("credit_menu_tap"),
    CREDIT_DEEPLINK("credit_deeplink"),
    LOYALTY_TAP("loyalty_tap"),
    PREVIOUS_JOURNEY_ITEM_TAP("previous_journey_item_tap"),
    RESERVE_BUTTON_TAP("reserve_button_tap"),
    CAROUSEL_ITEM_TAP("carousel_item_tap"),
    ASSET_TAP("asset_tap"),
}
