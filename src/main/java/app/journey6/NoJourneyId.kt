/*
 * A singleton JourneyIdProvider whose id is always an empty string rather than null.
 */
package app.journey6

object NoJourneyId : JourneyIdProvider {

    override fun getJourneyId(): String = ""
}
