package com.cydaza.rider.presentation.pickup

import analytics3.AnalyticsEvent

/** The pickup point's events on the journey map. */
object PickupEvents {
    /** The pickup marker with the point's photo tapped. */
    object MarkerTapEvent : AnalyticsEvent("app-pickup_marker_tap")
}
