/*
 * Contract for any object that can report its journey id as a string.
 */
package app.journey6

interface JourneyIdProvider {

    fun getJourneyId(): String
}
