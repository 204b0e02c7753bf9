package ratings

import feedback.FeedbackItemGroup
import io.reactivex.Observable
import rating.RatingApiClient

/** The rating reasons the server offers for a journey, grouped by rating level. */
class GetRatingOptions(private val service: RatingApiClient) {
    operator fun invoke(journeyId: String): Observable<List<FeedbackItemGroup>> = service.getRatingOptions(journeyId)
}
