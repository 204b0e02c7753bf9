package journey3

import be0.r_2
import com.cydaza.rider.domain.journey.Journey
import journey.NordaVan

/**
 * Defines the contract for creating a journey.
 */

interface JourneyCreator {

    /**
     * Returns a r_2 of the created journey for the given creation data.
     */
    fun createJourney(nordaVan: NordaVan?): r_2<Journey>

}
