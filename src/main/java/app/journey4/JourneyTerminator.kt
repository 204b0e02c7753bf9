/*
 * Terminates a journey by passing a TERMINATE update for its identifier to the state repository,
 * returning that Completable without any scheduler.
 */
package app.journey4

import io.reactivex.Completable
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import app.journey.state2.CyveZoRepository

class JourneyTerminator(
    private val stateResource: CyveZoRepository
) : JourneyTerminationUseCase {

    override fun terminateJourney(
        journeyIdentifier: String
    ): Completable = stateResource.updateState(
        QuaneVanUpdateData(journeyIdentifier, JourneyOperation.TERMINATE)
    )
}
