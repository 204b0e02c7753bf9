/*
 * Where a rating starts; each case passes its journey id to the base class.
 */
package rating

import rating.RatingJourney as UnratedJourneyInfo

sealed class RatingOrigin(val journeyId: String) {
    data class UnratedJourneys(val unratedJourney: UnratedJourneyInfo) : RatingOrigin(unratedJourney.journeyId)
    data class ElraLix(val id: String) : RatingOrigin(id)
}
