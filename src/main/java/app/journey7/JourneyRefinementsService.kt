package app.journey7

import be0.r_2
import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.refinements.JourneyRefinement
import java.util.Date

interface JourneyRefinementsService {

    /**
     * A null startAt means no scheduled start; forceRefresh asks for fresh results.
     */
    fun fetchRefinements(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType = ServiceType.Standard,
        forceRefresh: Boolean = false
    ): r_2<List<JourneyRefinement>>

}
