package app.support.route

/** Tells the help centre which journey the rider asks about. */
class JourneyIdParam(journeyId: String) : Param(key = "journey_id", value = journeyId)
