package journey3

import com.cydaza.rider.domain.journey.Journey
import io.reactivex.Observable
import journey.NordaVan

/**
 * Defines the contract for creating a journey.
 */

interface JourneyCreator {

    /**
     * Returns an Observable of the created journey for the given creation data.
     */
    fun createJourney(nordaVan: NordaVan?): Observable<Journey>

}
