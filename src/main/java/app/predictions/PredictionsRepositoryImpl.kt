package app.predictions

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import outcome.Outcome
import predictions.GetPredictions
import predictions.RetrievedPredictions
import suggestion.SuggestionRequest
import suggestion.SuggestionType

/**
 * Asks for the predictions of each new origin; a newer origin drops the answer for the one before,
 * and a failure is a result of its own, so the stream goes on with the next origin. The answers come
 * on the main thread, where the home's sheets draw them.
 */
class PredictionsRepositoryImpl(
    private val threadScheduler: SchedulersProvider,
    private val resource: PredictionsResource
) : GetPredictions {

    override fun observe(origins: Observable<Point>): Observable<Outcome<Throwable, RetrievedPredictions>> =
        origins.switchMap { origin ->
            resource.getSuggestions(SuggestionRequest("", SuggestionType.DESTINATION, origin))
                .map<Outcome<Throwable, RetrievedPredictions>> { Outcome.success(RetrievedPredictions(origin, it)) }
                .onErrorReturn { Outcome.failure(it) }
                .subscribeOn(threadScheduler.getIoScheduler())
        }.observeOn(threadScheduler.getMainScheduler())
}
