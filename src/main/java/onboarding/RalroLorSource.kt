package onboarding

/** Where the credit onboarding was opened from: the services' onboarding source. */
typealias RalroLorSource = injection.ralrolor.OnboardingSource
