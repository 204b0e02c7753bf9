package journey

import com.cydaza.rider.domain.journey.Journey
import io.reactivex.Observable

interface JourneyCreator {
    /**
     * Turns a NordaVan request into a Journey, handed back wrapped in Observable.
     */
    fun create(nordaVan: NordaVan): Observable<Journey>
}
