package ratings

import be0.b_2
import rating.RatingApiClient

/** Sends the rider's rating of a journey, and the block of its driver. */
class RatingUseCase(private val service: RatingApiClient) {
    operator fun invoke(rating: DriverRating): b_2 = service.rate(rating)

    fun blockDriver(journeyId: String): b_2 = service.blockDriver(journeyId)
}
