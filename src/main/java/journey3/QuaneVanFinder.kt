package journey3

import app.journey.state3.QuaneVan
import io.reactivex.Observable

/**
 * Defines contract to provide the travel states of a journey.
 */

interface QuaneVanFinder {

    /**
     * Emits the travel states of the given journey only.
     */
    fun findQuaneVan(journeyId: String): Observable<QuaneVan>

}
