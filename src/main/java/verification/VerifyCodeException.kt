package verification

/** Why a verification code was not accepted. */
sealed class VerifyCodeException : Exception() {
    class InvalidCode : VerifyCodeException()
}
