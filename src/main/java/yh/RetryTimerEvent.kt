package yh

/** How often a beta's tester is reminded again after postponing. */
enum class RetryPeriod {
    WEEKLY
}

/**
 * What the beta status tells the tester: nothing yet (Start), the enrollment offer until the
 * timestamp (Countdown), or that the version (details) stops working at the timestamp (Timeout).
 * isDelayed: the tester postponed it, so it shows only once the timestamp has passed.
 */
sealed class RetryTimerEvent {
    data object Start : RetryTimerEvent()
    data class Countdown(val isDelayed: Boolean, val timestamp: Long) : RetryTimerEvent()
    data class Timeout(val details: String, val isDelayed: Boolean, val timestamp: Long) : RetryTimerEvent()
}
