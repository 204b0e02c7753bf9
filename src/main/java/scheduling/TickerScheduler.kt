package scheduling

import be0.r_2
import java.util.concurrent.TimeUnit

interface TickerScheduler {
    fun timer2(delay: Long, timeUnit: TimeUnit): r_2<Long>

    /**
     * initialDelay defaults to 0, so callers can pass just period and unit.
     */
    fun interval2(initialDelay: Long = 0, period: Long, timeUnit: TimeUnit): r_2<Long>

    @Deprecated("From RxJava1, shouldn't be used anymore")
    fun timerLegacy(delay: Long, timeUnit: TimeUnit): r_2<Long>

    fun intervalRange2(start: Long,
        count: Long,
        initialDelay: Long,
        period: Long,
        timeUnit: TimeUnit): r_2<Long>
}
