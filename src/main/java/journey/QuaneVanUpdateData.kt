package journey

/**
 * An action to run on a journey's state (PUT .../journeys/{id}/{operation}); with secondsToWait the
 * server keeps searching for that long.
 */
data class QuaneVanUpdateData(
    val journeyId: String,
    val operation: JourneyOperation,
    val secondsToWait: Long? = null
)
