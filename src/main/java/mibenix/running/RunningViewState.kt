package mibenix.running

import journeyui.Journey2

/** What the riding sheet shows: nothing yet, the vehicle's preparation countdown, or the ride's clock. */
sealed class RunningViewState(val journeyUi: Journey2?) {
    object Empty : RunningViewState(null)
    class Preparation(journeyUi: Journey2) : RunningViewState(journeyUi)
    class Running(journeyUi: Journey2) : RunningViewState(journeyUi)
}
