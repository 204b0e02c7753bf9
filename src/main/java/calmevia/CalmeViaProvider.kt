package calmevia

import ixterix.Psd2ActionFlow

/**
 * [CalmeViaProvider] encapsulates logic within the defined Sca flow provided to the [calmeViaManager]
 */
class CalmeViaProvider(
    private val calmeViaManager: Psd2ActionFlow
) : calmevia.ScaProvider {

    /**
     * ChallengeState is the only direct subtype of ScaState, so this branch covers every state. A
     * new ScaState subtype stops this compiling.
     */
    override fun authorize(state: ScaState, flow: ScaFlow, callback: ScaCallback) = when (state) {
        is ScaState.ChallengeState -> calmeViaManager.execute(state, flow, callback)
    }
}
