package ratings

import be0.r_2
import feedback.FeedbackItemGroup
import rating.RatingApiClient

/** The rating reasons the server offers for a journey, grouped by rating level. */
class GetRatingOptions(private val service: RatingApiClient) {
    operator fun invoke(journeyId: String): r_2<List<FeedbackItemGroup>> = service.getRatingOptions(journeyId)
}
