package rating

import io.reactivex.Observable

interface RatingService {
    /** The rider's finished journeys that still wait for a rating. */
    fun getUnratedJourneys(): Observable<List<RatingJourney>>
}
