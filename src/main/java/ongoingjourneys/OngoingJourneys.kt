package ongoingjourneys

import com.cydaza.rider.domain.state.RHState

/** The rider's ongoing journeys: those under way (states) and the reserved ones (rhStates). */
data class OngoingJourneys(private val journeys: Collection<RHState>) {

    fun states(): List<RHState> = journeys.filterNot { it.isReserveState }

    fun rhStates(): List<RHState> = journeys.filter { it.isReserveState }

    fun showStates(): Boolean = states().isNotEmpty()

    fun hasRhStates(): Boolean = rhStates().isNotEmpty()
}
