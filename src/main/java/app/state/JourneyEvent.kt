/*
 * Sealed set of journey events; every variant exposes journeyId, which three variants read from
 * their RHState and JourneyCleared holds directly.
 */
package app.state

import com.cydaza.rider.domain.state.RHState

sealed class JourneyEvent {
    /**
     * Lets consumers filter or route any event by journey without matching on its variant.
     */
    abstract val journeyId: String

    class InitialState(val withInitialState: RHState): JourneyEvent() {
        override val journeyId: String
            get() = withInitialState.journeyId
    }

    class StateUpdated(val state: RHState) : JourneyEvent() {
        override val journeyId: String
            get() = state.journeyId
    }

    class JourneyCleared(override val journeyId: String): JourneyEvent()

    class StateClosed(val state: RHState) : JourneyEvent() {
        override val journeyId: String
            get() = state.journeyId
    }
}
