package app.state

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.state.RHState
import journey.QuaneVanUpdateData
import journey.RHStateChange

interface JourneyRepository {
    fun stopUpdates()

    fun disconnect()

    fun clearCurrentJourney()

    fun setCurrentState(state: RHState)

    fun observeOngoingStates(): r_2<Collection<RHState>>

    val currentState: RHState?

    fun updateState(stateUpdateData: QuaneVanUpdateData): b_2

    fun observeStates(): r_2<Collection<RHState>>

    fun getActiveStates(): Collection<RHState>

    fun observeSyncStatus(): r_2<RHStateChange>

    fun scheduleStateRemoval(journeyId: String, secondsToWait: Long?): b_2

    fun observeState(journeyId: String): r_2<RHState>

    fun startPolling()

    fun getStateById(forJourneyID: String): RHState?

    fun fetchState(journeyId: String): r_2<RHState>

    /**
     * Exposes the subject itself, so holders can both emit states and observe them.
     */
    fun getStateStream(): QuaneVanSubject
}
