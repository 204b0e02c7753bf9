package auth.analytics

import analytics3.AnalyticsEvent as TrackedEvent

/** The sign-in's analytics events. */
sealed class AnalyticsEvent(name: String) : TrackedEvent(name, emptyMap()) {
    data object WelcomeShown : AnalyticsEvent("auth-welcome_shown")
}
