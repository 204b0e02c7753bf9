/*
 * Cancels a reservation by passing a CANCEL_RESERVATION update for the journey identifier to the
 * state repository. Unlike JourneyTerminator, it applies the provided schedulers to the returned
 * Completable.
 */
package app.journey4

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import journey.JourneyOperation
import journey.QuaneVanUpdateData

class ReservationCanceller(
    private val stateResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : JourneyReservationCancelUseCase {

    override fun cancelReservation(journeyIdentifier: String): Completable = stateResource
        .updateState(QuaneVanUpdateData(journeyIdentifier, JourneyOperation.CANCEL_RESERVATION))
        .applyCompletableScheduler(threadScheduler)
}
