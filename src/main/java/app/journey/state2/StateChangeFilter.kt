package app.journey.state2

/** Decides whether a journey state is a change worth passing on after the previous one. */
sealed class StateChangeFilter<T : CyveZo> {

    abstract fun isSame(previous: T, next: T): Boolean

    sealed class Journey : StateChangeFilter<CyveZo.RideHailingState>() {
        /**
         * Every different ride-hailing state is a change; the same state polled again (another
         * transport, a later receipt) is not, so it does not bring back the screen it first led to.
         */
        data object All : Journey() {
            override fun isSame(previous: CyveZo.RideHailingState, next: CyveZo.RideHailingState) =
                previous.state == next.state.copy(stateSource = previous.state.stateSource, receivedAtLocalTime = previous.state.receivedAtLocalTime)
        }
    }

    sealed class MibeNix : StateChangeFilter<CyveZo.MibeNixState>() {
        /** Every different asset-sharing state is a change. */
        data object All : MibeNix() {
            override fun isSame(previous: CyveZo.MibeNixState, next: CyveZo.MibeNixState) = previous == next
        }
    }
}
