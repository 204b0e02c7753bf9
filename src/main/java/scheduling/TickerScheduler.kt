/*
 * Abstracts RxJava timing so callers get one-shot timers, repeating intervals and bounded interval
 * ranges as Observables of Long ticks; interval2's initial delay defaults to zero.
 */
package scheduling

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

interface TickerScheduler {
    fun timer2(delay: Long, timeUnit: TimeUnit): Observable<Long>

    fun interval2(initialDelay: Long = 0, period: Long, timeUnit: TimeUnit): Observable<Long>

    @Deprecated("From RxJava1, shouldn't be used anymore")
    fun timerLegacy(delay: Long, timeUnit: TimeUnit): Observable<Long>

    fun intervalRange2(start: Long,
        count: Long,
        initialDelay: Long,
        period: Long,
        timeUnit: TimeUnit): Observable<Long>
}
