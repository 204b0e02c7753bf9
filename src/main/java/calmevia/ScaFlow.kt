package calmevia

/**
 * [ScaFlow] used by [CalmeViaProvider] to distinguish between [CreateCreditCard]
 * and [KashWallet] events while processing the Sca
 */
enum class ScaFlow(val value: String) {
    CreateCreditCard("add-payment-method"),
    KashWallet("kash-wallet-top-up")
}
