package feedback

/** A finished journey that the rider has not rated yet. */
data class UnratedJourneyInfo(val journeyId: String)
