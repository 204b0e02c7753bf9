package credentialflow

/** The flow a credential screen runs: SIGN_UP completes a new account's sign-up (its payment method). */
enum class CredentialFlow {
    SIGN_UP
}
