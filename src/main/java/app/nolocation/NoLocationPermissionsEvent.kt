package app.nolocation

import analytics3.AnalyticsEvent

/** The no-location-permission state's analytics. */
sealed class NoLocationPermissionsEvent(name: String) : AnalyticsEvent(name) {
    /** Sent each time the state's view is created. */
    class Shown : NoLocationPermissionsEvent("app-journey_no_location_permissions_view")
}
