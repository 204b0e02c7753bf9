/*
 * Sealed set of initialization failures. ErrorCodeException carries the non-success Play services
 * code from the availability check.
 */
package app.splash

sealed class InitializationException : Throwable() {
    class ErrorCodeException(val errorCode: Int) : InitializationException()

    class CauseException(override val cause: Throwable) : InitializationException()

    class FailureException(override val cause: Throwable) : InitializationException()

    class UnknownFailureException(override val cause: Throwable? = null) :
        InitializationException()
}
