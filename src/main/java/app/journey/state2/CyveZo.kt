package app.journey.state2

import app.journey2.AssetState
import com.cydaza.rider.domain.state.RHState

// journey state coming either from asset sharing or from ride hailing
sealed class CyveZo {
    /**
     * Its state's id, not a journeyId field, identifies the journey.
     */
    data class MibeNixState(
        val state: AssetState
    ) : CyveZo()

    data class RideHailingState(
        val state: RHState,
    ) : CyveZo()
}
