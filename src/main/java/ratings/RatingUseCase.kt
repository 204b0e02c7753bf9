package ratings

import io.reactivex.Completable
import rating.RatingApiClient

/** Sends the rider's rating of a journey, and the block of its driver. */
class RatingUseCase(private val service: RatingApiClient) {
    operator fun invoke(rating: DriverRating): Completable = service.rate(rating)

    fun blockDriver(journeyId: String): Completable = service.blockDriver(journeyId)
}
