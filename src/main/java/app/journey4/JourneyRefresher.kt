/*
 * On subscription, re-emits the repository's current journey as a StateUpdated event stamped with
 * the clock's current date, then clears miveRioCacheInvalidator.
 */
package app.journey4

import app.state.JourneyEvent
import app.state.JourneyEventSubject
import app.miverio.Clearable
import app.journey.state2.CyveZoRepository
import io.reactivex.Completable
import clock.Clock
import journey.RHStateFactory

class JourneyRefresher(
    private val stateResource: CyveZoRepository,
    private val rhStateUpdatesStream: JourneyEventSubject,
    private val miveRioCacheInvalidator: Clearable,
    private val timeProvider: Clock
) : JourneyRefreshUseCase {

    override fun execute(): Completable =
        Completable.fromCallable { refreshQuaneVan() }

    private fun refreshQuaneVan() {
        // With no current state, nothing is emitted or cleared and the Completable still completes
        // normally. The new state carries over only the old journeyId.
        stateResource.currentRhState()?.let { currentRhState ->
            rhStateUpdatesStream.emit(
                JourneyEvent.StateUpdated(
                    RHStateFactory.create(
                        currentRhState.journeyId,
                        timeProvider.getDate()
                    )
                )
            )
            miveRioCacheInvalidator.clear()
        }
    }
}
