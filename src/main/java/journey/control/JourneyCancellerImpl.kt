/*
 * Cancels a journey in two repository actions. It sends RIDER_CANCEL, then watches the
 * repository's asset-state stream until a CANCELLED state appears, and only then sends TERMINATE.
 * A TERMINATE failure is swallowed, so once the cancel itself succeeds the caller sees completion.
 */
package journey.control

import app.journey.state2.CyveZoRepository
import app.journey2.AssetState
import app.journey2.AssetStateName
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import io.reactivex.Observable
import ride.commands.RideCommand

class JourneyCancellerImpl(
    private val cyveZoResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : JourneyCanceller {

    // andThen: continues with the given source once the cancel action has completed
    override fun cancel(journeyId: String): Completable = cyveZoResource
        .performAction(journeyId, RideCommand.RIDER_CANCEL)
        .andThen(awaitCancelledState().flatMapCompletable { cyveZoResource.performAction(journeyId, RideCommand.TERMINATE).onErrorComplete() })
        .applyCompletableScheduler(threadScheduler)

    /**
     * Emits the first CANCELLED state and then completes; if that state never arrives, the cancel
     * Completable never completes.
     */
    fun awaitCancelledState(): Observable<AssetState> = cyveZoResource.asStates()
        .filter { state -> state.stateName == AssetStateName.CANCELLED }
        .take(1L)
}
