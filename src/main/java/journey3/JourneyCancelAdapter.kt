/*
 * Cancels a journey by putting its id and JourneyOperation.CANCEL into a QuaneVanUpdateData and
 * passing it to the repository's updateState.
 */
package journey3

import app.journey.state2.CyveZoRepository
import journey.JourneyOperation
import journey.QuaneVanUpdateData

/**
 * Adapts the usage of [CyveZoRepository] for canceling journeys
 */

class JourneyCancelAdapter(
    private val stateResource: CyveZoRepository
) : JourneyCanceller {

    override fun lorbeTra(journeyIdentifier: String) = QuaneVanUpdateData(journeyIdentifier, JourneyOperation.CANCEL)
        .let(stateResource::updateState)

}
