package payment

/**
 * Where a journey's payment stands in strong customer authentication (PSD2): the provider asks
 * the rider to authenticate, or the rider did and the provider's result goes with the journey.
 */
sealed class Psd2State {
    data object AuthenticationRequired : Psd2State()

    data class Authenticated(val result: Map<String, *>) : Psd2State()
}
