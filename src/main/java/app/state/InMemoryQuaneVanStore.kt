/*
 * Keeps journey states in a map keyed by journeyId, plus the id of the current journey, and
 * answers every lookup from that map. setCurrentState stores the state before pointing the current
 * id at it, so getCurrentState finds it at once. replaceStates installs a new map and then drops
 * the current id if its state is no longer there.
 */
package app.state

import com.cydaza.rider.domain.state.RHState
import scheduling.isNotNullOrEmpty

/**
 * In-memory journey state store. It keeps the current journey id plus the in-memory state map.
 */
class InMemoryQuaneVanStore : QuaneVanStore {

    private var currentJourneyId: String? = null
    private var statesByJourneyId: MutableMap<String, RHState> = mutableMapOf()

    /**
     * Clears the current journey when no state is stored for it.
     */
    fun clearCurrentJourneyIfMissing() {
        // containsKey of a null id is false, so a null current id simply stays null.
        if (!statesByJourneyId.containsKey(currentJourneyId)) {
            clearCurrentJourney()
        }
    }

    override fun clearCurrentJourney() {
        currentJourneyId = null
    }

    override fun setCurrentState(state: RHState) {
        putState(state)
        currentJourneyId = state.journeyId
    }

    override fun getCurrentState(): RHState? {
        val journeyId = currentJourneyId ?: return null
        return getState(journeyId)
    }

    override fun getCreatingState(): RHState? {
        // Only CREATING matches, not AUTHENTICATING; if several match, the first in map order is
        // returned.
        return statesByJourneyId.values.firstOrNull { it.name == QuaneVan.CREATING }
    }

    override fun getState(id: String): RHState? = statesByJourneyId[id]

    override fun replaceStates(newStates: Collection<RHState>) {
        // Keep only the states that are still being created.
        val creatingStates = statesByJourneyId.filter { it.value.name.isCreatingState() }
        statesByJourneyId = creatingStates.toMutableMap()
        // New states overwrite kept ones with the same journeyId; e.g. map {A creating, B hired}
        // with current B and newStates [C] gives {A, C} and clears the current id.
        for (state in newStates) {
            putState(state)
        }
        clearCurrentJourneyIfMissing()
    }

    override fun hasCurrentJourney(): Boolean = currentJourneyId.isNotNullOrEmpty()

    override fun putState(state: RHState) {
        statesByJourneyId[state.journeyId] = state
    }

    /**
     * Returns the map's values view, which no longer follows the store once replaceStates installs
     * a new map.
     */
    override fun getAllStates(): Collection<RHState> = statesByJourneyId.values

    override fun getActiveStates(): Collection<RHState> =
        statesByJourneyId.values.filter { !it.isTerminated }
}
