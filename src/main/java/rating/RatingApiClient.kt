package rating

import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.data.rating.RatingRequestApiModel
import feedback.FeedbackItemGroup
import io.reactivex.Completable
import io.reactivex.Observable
import ratings.DriverRating

/** The rating endpoints behind RatingService. */
class RatingApiClient(private val definition: RatingApiDefinition) : RatingService {

    override fun getUnratedJourneys(): Observable<List<RatingJourney>> =
        definition.getUnratedJourneys().map { response -> response.data.map { RatingJourney(it.id) } }

    /** The reasons offered for each rating level of a journey. */
    fun getRatingOptions(journeyId: String): Observable<List<FeedbackItemGroup>> =
        definition.getRatingOptions(journeyId).map { response -> response.data.map { it.toFeedbackItemGroup() } }

    /** Rates a finished journey's driver. */
    fun rate(rating: DriverRating): Completable =
        definition.rate(rating.journeyId, RatingRequestApiModel(rating.rating, rating.comment, rating.tagList))

    /** The rider is not matched again with the driver of the journey. */
    fun blockDriver(journeyId: String): Completable = definition.blockDriver(journeyId)
}
