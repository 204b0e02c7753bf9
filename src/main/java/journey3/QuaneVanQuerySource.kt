package journey3

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Observable

/**
 * Describes contract for querying a journey state.
 */

interface QuaneVanQuerySource {

    /**
     * Emits the RHState of the given journey.
     */
    fun queryQuaneVan(journeyIdentifier: String): Observable<RHState>

}
