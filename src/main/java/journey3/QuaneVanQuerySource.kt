package journey3

import be0.r_2
import com.cydaza.rider.domain.state.RHState

/**
 * Describes contract for querying a journey state.
 */

interface QuaneVanQuerySource {

    /**
     * Emits the RHState of the given journey.
     */
    fun queryQuaneVan(journeyIdentifier: String): r_2<RHState>

}
