package homeanalytics

import analytics3.AnalyticsEvent

/** Taps on the home screen. */
sealed class HomeEvent(name: String) : AnalyticsEvent(name) {
    class Tapped : HomeEvent("app-home_tap")
}
