package countdown

import be0.r_2

/**
 * Countdown ticks, and the remaining milliseconds until an expiration time.
 */
interface CountdownTimer {
    fun countdown(remainingTime: Long): r_2<CountdownTick>
    fun remainingMillis(expirationTime: Long): Long
}
