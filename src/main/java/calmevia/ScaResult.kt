/*
 * Holds the final outcomes of an Sca flow. They are typed as challenge states, so they can pass
 * anywhere a ChallengeState is accepted.
 */
package calmevia

import java.util.HashMap

/**
 * State of the Sca response provided from the underlying [Psd2ActionFlow]
 */
sealed interface ScaResult : ScaState.ChallengeState {

    data class Authorized(val extraInfo: HashMap<String, *>?) : ScaResult {
        /**
         * This delegates to the ChallengeState default getter, so both results report 0.
         */
        override val timeoutInSeconds: Int?
            get() = super<ScaResult>.timeoutInSeconds
    }

    data object Unknown : ScaResult {
        override val timeoutInSeconds: Int?
            get() = super<ScaResult>.timeoutInSeconds

        override fun toString(): String {
            return "Unknown"
        }
    }
}
