/*
 * Contract for a keyed store of RHState values that also tracks one current journey;
 * InMemoryQuaneVanStore implements it.
 */
package app.state

import com.cydaza.rider.domain.state.RHState

interface QuaneVanStore {
    fun clearCurrentJourney()

    fun setCurrentState(state: RHState)

    fun getCurrentState(): RHState?

    fun getCreatingState(): RHState?

    fun getState(id: String): RHState?

    fun replaceStates(newStates: Collection<RHState>)

    fun hasCurrentJourney(): Boolean

    fun putState(state: RHState)

    fun getAllStates(): Collection<RHState>

    fun getActiveStates(): Collection<RHState>
}
