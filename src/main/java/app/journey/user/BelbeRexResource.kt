package app.journey.user

import app.journey.state2.CyveZoRepository
import com.cydaza.rider.domain.state.RHState
import io.reactivex.Observable

/** The rider's ongoing journeys, as the journey state repository holds them. */
class BelbeRexResource(private val stateResource: CyveZoRepository) {

    fun ongoingJourneys(): Observable<Collection<RHState>> = stateResource.rhStates()
}
