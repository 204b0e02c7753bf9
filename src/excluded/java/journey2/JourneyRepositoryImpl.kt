/*
 * Implements the journey repository by forwarding each check and removal unchanged to the local
 * data source.
 */
package journey2

import data.JourneyLocalDataSource
import domain.JourneyRepository

class JourneyRepositoryImpl(private val dataSource: JourneyLocalDataSource)
    : JourneyRepository {
    override fun hasJourney(journeyId: String): Boolean =
        dataSource.hasJourney(journeyId)

    override fun removeJourney(journeyId: String) =
        dataSource.removeJourney(journeyId)
}
