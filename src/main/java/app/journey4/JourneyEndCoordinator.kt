/*
 * Ends a journey without waiting for a result. It runs state termination and local refresh
 * together, logs and swallows any failure, and subscribes on the provided schedulers with
 * autoDispose.
 */
package app.journey4

import app.disposables.autoDispose
import app.logging.forObject
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class JourneyEndCoordinator(
    private val endJourneyUseCase: JourneyTerminationUseCase,
    private val terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
    private val threadScheduler: SchedulersProvider
) : JourneyEndHandler {

    override fun endJourney(journeyId: String) {
        // mergeArray subscribes to both at once. If either fails, the other is disposed and the
        // error is logged at debug level, then onErrorComplete turns it into normal completion.
        Completable.mergeArray(endJourneyUseCase.terminateJourney(journeyId), terminateCurrentJourneyLocallyUseCase.execute())
            .doOnError { reportTerminationError(journeyId, it) }
            .onErrorComplete()
            .applyCompletableScheduler(threadScheduler)
            .subscribe()
            .autoDispose()
    }

    private fun reportTerminationError(journeyId: String, throwable: Throwable) {
        forObject().d { errorMessage(journeyId) }
    }

    private fun errorMessage(journeyId: String): String {
        return "Error terminating journey $journeyId"
    }
}
