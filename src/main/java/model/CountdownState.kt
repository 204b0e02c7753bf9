package model

/** A verification code's resend countdown: seconds left, or over. */
sealed class CountdownState {
    data class Remaining(val seconds: Long) : CountdownState()
    data object Finished : CountdownState()
}
