package rating

/** A finished journey the rider has not rated yet. */
data class RatingJourney(val journeyId: String)
