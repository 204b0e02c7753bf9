package journey.map

import app.journey.stop.JourneyStopUI
import app.viewstate.ViewState

/**
 * stops must be non-empty, because the presenter calls first() and last() on its points.
 */
data class JourneyMapViewState(
    val stops: List<JourneyStopUI>,
    val requestedStops: List<JourneyStopUI>?,
    val originTitle: String?,
    val destinationTitle: String?,
    val routePath: String?,
    // These fields are needed when the route was updated during the journey.
    val estimatedRoutePath: String?,
    val changedDuringJourney: Boolean
) : ViewState
