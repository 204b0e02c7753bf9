package app.state

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.state.RHState
import journey.QuaneVanUpdateData

/**
 * Here getState returns a stream instead of the store's nullable value.
 */
interface QuaneVanRepository {
    /**
     * Updates a journey RHState.
     * @param stateUpdateData the journey RHState update data
     */
    fun updateState(stateUpdateData: QuaneVanUpdateData): b_2

    /**
     * Obtains an observable with the RHState of the journeys.
     */
    fun observeStates(): r_2<Collection<RHState>>

    /**
     * Returns the RHState of a journey given its identifier.
     * @param journeyId journey identifier
     */
    fun getState(journeyId: String): r_2<RHState>
}
