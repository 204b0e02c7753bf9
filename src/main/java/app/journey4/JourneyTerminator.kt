package app.journey4

import be0.b_2
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import app.journey.state2.CyveZoRepository

class JourneyTerminator(
    private val stateResource: CyveZoRepository
) : JourneyTerminationUseCase {

    /**
     * Sends a TERMINATE update and applies no scheduler; JourneyEndCoordinator applies one.
     */
    override fun terminateJourney(
        journeyIdentifier: String
    ): b_2 = stateResource.updateState(
        QuaneVanUpdateData(journeyIdentifier, JourneyOperation.TERMINATE)
    )
}
