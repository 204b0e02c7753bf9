package app.journey.user

import app.journey.state2.CyveZoRepository
import be0.r_2
import com.cydaza.rider.domain.state.RHState

/** The rider's ongoing journeys, as the journey state repository holds them. */
class BelbeRexResource(private val stateResource: CyveZoRepository) {

    fun ongoingJourneys(): r_2<Collection<RHState>> = stateResource.rhStates()
}
