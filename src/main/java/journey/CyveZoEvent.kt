package journey

import app.journey2.AssetState
import com.cydaza.rider.domain.state.RHState
import rating.RatingJourney

/** What the combined asset-sharing and ride-hailing journey sources tell the journey screens. */
sealed class CyveZoEvent {
    object Idle : CyveZoEvent()

    data class NewAsState(val state: AssetState) : CyveZoEvent()

    data class NewRhState(val state: RHState) : CyveZoEvent()

    data class RhError(val throwable: Throwable) : CyveZoEvent()

    data class UnknownJourney(val journeyId: String) : CyveZoEvent()

    data class UnratedElraLix(val unratedJourney: RatingJourney) : CyveZoEvent()
}
