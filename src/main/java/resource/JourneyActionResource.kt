package resource

import io.reactivex.Completable

/** An action the rider asks the backend to run on a journey. */
interface JourneyActionResource {
    fun perform(journeyId: String): Completable
}
