package app.state

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Completable
import io.reactivex.Observable
import journey.QuaneVanUpdateData

/**
 * Here getState returns a stream instead of the store's nullable value.
 */
interface QuaneVanRepository {
    /**
     * Updates a journey RHState.
     * @param stateUpdateData the journey RHState update data
     */
    fun updateState(stateUpdateData: QuaneVanUpdateData): Completable

    /**
     * Obtains an observable with the RHState of the journeys.
     */
    fun observeStates(): Observable<Collection<RHState>>

    /**
     * Returns the RHState of a journey given its identifier.
     * @param journeyId journey identifier
     */
    fun getState(journeyId: String): Observable<RHState>
}
