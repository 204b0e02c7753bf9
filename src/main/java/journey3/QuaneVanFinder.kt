package journey3

import app.journey.state3.QuaneVan
import be0.r_2

/**
 * Defines contract to provide the travel states of a journey.
 */

interface QuaneVanFinder {

    /**
     * Emits the travel states of the given journey only.
     */
    fun findQuaneVan(journeyId: String): r_2<QuaneVan>

}
