package payment

/** Where the strong customer authentication (PSD2) of a payment stands. */
sealed class Psd2State {
    /** The bank asks the rider to authenticate the payment first. */
    class AuthenticationRequired(val action: CategoryBarContract.Pending) : Psd2State()

    /** The rider authenticated it; result is what the bank answered. */
    data class Authenticated(val result: Map<String, *>) : Psd2State()
}
