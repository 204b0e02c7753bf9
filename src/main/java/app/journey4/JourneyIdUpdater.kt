/*
 * On subscription, emits a StateUpdated event holding a state built from the given journey id and
 * the clock's current date, then clears miveRioCacheInvalidator. If emit throws, the clear is
 * skipped and the Completable fails.
 */
package app.journey4

import app.state.JourneyEvent
import app.state.JourneyEventSubject
import app.miverio.Clearable
import io.reactivex.Completable
import clock.Clock
import journey.RHStateFactory

class JourneyIdUpdater(
    private val stateUpdatesStream: JourneyEventSubject,
    private val miveRioCacheInvalidator: Clearable,
    private val timeProvider: Clock
) : JourneyIdUpdateUseCase {

    override fun updateJourneyId(journeyId: String): Completable = Completable.fromCallable {
        updateQuaneVan(journeyId)
    }

    private fun updateQuaneVan(journeyId: String) {
        stateUpdatesStream.emit(
            JourneyEvent.StateUpdated(
                RHStateFactory.create(
                    journeyId,
                    timeProvider.getDate()
                )
            )
        )
        miveRioCacheInvalidator.clear()
    }
}
