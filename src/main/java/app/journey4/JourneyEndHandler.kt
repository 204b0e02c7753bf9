/*
 * Contract for ending a journey by id without returning any result.
 */
package app.journey4

interface JourneyEndHandler {
    fun endJourney(journeyId: String)
}
