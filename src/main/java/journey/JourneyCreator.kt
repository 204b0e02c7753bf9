package journey

import be0.r_2
import com.cydaza.rider.domain.journey.Journey

interface JourneyCreator {
    /**
     * Turns a NordaVan request into a Journey, handed back wrapped in r_2.
     */
    fun create(nordaVan: NordaVan): r_2<Journey>
}
