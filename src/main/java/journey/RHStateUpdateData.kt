/*
 * Names an operation for a journey, with an optional seconds-to-wait value that defaults to null.
 */
package journey

data class RHStateUpdateData(
    val journeyId: String,
    val operation: JourneyOperation,
    val secondsToWait: Long? = null
)
