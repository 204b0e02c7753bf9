/*
 * Sealed set of change events that a caller can match exhaustively with when; each variant carries
 * only its own payload, and RHIdle is a payload-free singleton.
 */
package journey

import com.cydaza.rider.domain.state.RHState
import rating.UnratedJourney

sealed class RHStateChange {
    data class Error(val throwable: Throwable) : RHStateChange()
    data class NewRHFromUnknownSource(val unknownJourneyId: String) : RHStateChange()
    data class NewRHState(val newCurrentState: RHState) : RHStateChange()
    data class UnratedElraLix(val unratedJourney: UnratedJourney) : RHStateChange()
    object RHIdle : RHStateChange()
}
