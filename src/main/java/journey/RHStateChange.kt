package journey

import com.cydaza.rider.domain.state.RHState
import rating.RatingJourney

/**
 * What the ride-hailing state resource tells its observers about the rider's journeys.
 */
sealed class RHStateChange {
    /** No current journey. */
    object RHIdle : RHStateChange()

    /** The active states could not be loaded. */
    data class RHError(val throwable: Throwable) : RHStateChange()

    /** A journey the app did not create (another device, the web) turned up. */
    data class NewRHFromUnknownSource(val unknownJourneyId: String) : RHStateChange()

    /** A journey became the current one. */
    data class NewRHState(val newCurrentState: RHState) : RHStateChange()

    /** With no active journey, a finished one waits for its rating. */
    data class UnratedElraLix(val unratedJourney: RatingJourney) : RHStateChange()
}
