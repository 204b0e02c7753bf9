/*
 * Contract for the journey state repository: it tracks a current state, observes all, ongoing or
 * single states and sync changes, updates, fetches and removes states, and controls polling and
 * the connection.
 */
package app.state

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Completable
import io.reactivex.Observable
import journey.QuaneVanUpdateData
import journey.RHStateChange

interface JourneyRepository {
    fun stopUpdates()

    fun disconnect()

    fun clearCurrentJourney()

    fun setCurrentState(state: RHState)

    fun observeOngoingStates(): Observable<Collection<RHState>>

    val currentState: RHState?

    fun updateState(stateUpdateData: QuaneVanUpdateData): Completable

    fun observeStates(): Observable<Collection<RHState>>

    fun getActiveStates(): Collection<RHState>

    fun observeSyncStatus(): Observable<RHStateChange>

    fun scheduleStateRemoval(journeyId: String, secondsToWait: Long?): Completable

    fun observeState(journeyId: String): Observable<RHState>

    fun startPolling()

    fun getStateById(forJourneyID: String): RHState?

    fun fetchState(journeyId: String): Observable<RHState>

    /**
     * Exposes the QuaneVanSubject, so callers get a LogSink they can both emit into and observe.
     */
    fun getStateStream(): QuaneVanSubject
}
