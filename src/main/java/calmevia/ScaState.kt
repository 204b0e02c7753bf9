package calmevia

import com.cydaza.rider.sca.provider.adyen.Psd2Action

/**
 * State of the current Sca flow processed to and from the [ixterix.Psd2ActionFlow]
 */
sealed interface ScaState {

    /**
     * Sca challenge states handled by the [ixterix.Psd2ActionFlow].
     */
    sealed interface ChallengeState : ScaState {

        /**
         * The timeout comes from the constructor and may be null, unlike the default of 0.
         */
        data class IdentifyShopper(
            val action: Psd2Action,
            override val timeoutInSeconds: Int?
        ) : ChallengeState {
            override fun toString(): String {
                return "IdentifyShopper(action=$action, timeoutInSeconds=$timeoutInSeconds)"
            }
        }

        data class ChallengeShopper(
            val action: Psd2Action,
            override val timeoutInSeconds: Int?
        ) : ChallengeState {
            override fun toString(): String {
                return "ChallengeShopper(action=$action, timeoutInSeconds=$timeoutInSeconds)"
            }
        }

        /**
         * Default for every state that doesn't override it: always 0, never null.
         */
        val timeoutInSeconds: Int?
            get() = 0
    }
}
