package rating

import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.data.rating.RatingRequestApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import ratings.DriverRating

/** The rating endpoints behind RatingService. */
class RatingApiClient(private val definition: RatingApiDefinition) : RatingService {

    override fun getUnratedJourneys(): Observable<List<RatingJourney>> =
        definition.getUnratedJourneys().map { response -> response.data.map { RatingJourney(it.id) } }

    /** Rates a finished journey's driver. */
    fun rate(rating: DriverRating): Completable =
        definition.rate(rating.journeyId, RatingRequestApiModel(rating.rating, rating.comment, rating.tagList))
}
