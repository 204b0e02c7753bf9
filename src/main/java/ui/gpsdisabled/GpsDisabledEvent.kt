package ui.gpsdisabled

import analytics3.AnalyticsEvent

/** Analytics of the GPS-disabled screen. */
sealed class GpsDisabledEvent(name: String) : AnalyticsEvent(name, emptyMap()) {
    class Viewed : GpsDisabledEvent("app-journey_gps_disabled_view")
}
