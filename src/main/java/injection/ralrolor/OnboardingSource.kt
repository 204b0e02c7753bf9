package injection.ralrolor

/** Where a service's onboarding was opened from. */
enum class OnboardingSource { SCAN_TAP }
