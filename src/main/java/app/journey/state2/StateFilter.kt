/*
 * Defines predicates over journey states that decide which states a journey state stream lets
 * through. Concrete filters are singleton objects grouped by state kind, ride hailing or asset
 * sharing. Any two filters of the same kind combine with and into a PredicateStateFilter that
 * wraps a lambda.
 */
package app.journey.state2

import app.state.QuaneVan
import scheduling.CallbackChecks

// decides which travel states are let through a journey state stream
sealed class StateFilter<T : CyveZo> {

    abstract fun matches(state: T): Boolean

    /**
     * Checks this filter first and short-circuits, so other runs only when this one matches;
     * chained calls nest, e.g. a and b and c checks a, then b, then c.
     */
    infix fun and(other: StateFilter<T>): StateFilter<T> {
        return PredicateStateFilter { state -> this.matches(state) && other.matches(state) }
    }

    // -----------------------------------------------------------------

    sealed class MibeNixStateFilter : StateFilter<CyveZo.MibeNixState>() {

        data object ValidAs : MibeNixStateFilter() {
            override fun matches(state: CyveZo.MibeNixState): Boolean {
                // Passes any asset-sharing state that is not finished.
                return !state.state.isFinished()
            }
        }
    }

    // -----------------------------------------------------------------

    sealed class RideHailingStateFilter : StateFilter<CyveZo.RideHailingState>() {

        data object ValidAsap : RideHailingStateFilter() {
            override fun matches(state: CyveZo.RideHailingState): Boolean {
                // Rejects a ride-hailing state that is a reservation or is terminated; only states
                // that are neither pass.
                return !state.state.isReserveState && !state.state.isTerminated
            }
        }

        data object WithSearchingTime : RideHailingStateFilter() {
            override fun matches(state: CyveZo.RideHailingState): Boolean {
                // Both searchingAt and searchingUntil must pass CallbackChecks.isPresent; if
                // either fails, the state is rejected.
                return CallbackChecks.isPresent(state.state.searchingAt) && CallbackChecks.isPresent(state.state.searchingUntil)
            }
        }

        data object NoCreatingState : RideHailingStateFilter() {
            override fun matches(state: CyveZo.RideHailingState): Boolean {
                // Drops states whose name is still QuaneVan.CREATING.
                return state.state.name != QuaneVan.CREATING
            }
        }
    }

    // -----------------------------------------------------------------

    sealed class Journey : StateFilter<CyveZo.RideHailingState>() {
        /** Lets every ride-hailing state through. */
        data object All : Journey() {
            override fun matches(state: CyveZo.RideHailingState): Boolean = true
        }
    }

    sealed class MibeNix : StateFilter<CyveZo.MibeNixState>() {
        /** Lets every asset-sharing state through. */
        data object All : MibeNix() {
            override fun matches(state: CyveZo.MibeNixState): Boolean = true
        }
    }

    // -----------------------------------------------------------------

    class PredicateStateFilter<T : CyveZo>(private val validation: (T) -> Boolean) : StateFilter<T>() {
        override fun matches(state: T): Boolean {
            // Delegates entirely to the given lambda; the filter holds no other state.
            return validation(state)
        }
    }
}
