package calmevia

/**
 * [ScaCallback] used by [Psd2ActionFlow] to communicate state changes
 */
interface ScaCallback {
    fun onSuccess(state: ScaState)

    fun onCancel(state: ScaState)

    fun onChallenge(state: ScaState)

    /**
     * message may be null.
     */
    fun onError(state: ScaState, message: String?)
}
