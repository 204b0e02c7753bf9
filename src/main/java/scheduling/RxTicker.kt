package scheduling

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * All streams take their threads from the injected SchedulersProvider.
 */
class RxTicker(private val threadScheduler: SchedulersProvider) : TickerScheduler {

    /**
     * Timer runs on the IO scheduler passed to it, so no other scheduler is applied
     */
    override fun timer2(delay: Long, timeUnit: TimeUnit): Observable<Long> {
        return Observable.timer(delay, timeUnit, threadScheduler.getIoScheduler())
    }

    /**
     * Unlike timer2, no scheduler is passed here; threading comes only from
     * applyObservableScheduler.
     */
    override fun interval2(initialDelay: Long, period: Long, timeUnit: TimeUnit): Observable<Long> =
        Observable.interval(initialDelay, period, timeUnit)
            .applyObservableScheduler(threadScheduler)

    @Deprecated("From RxJava1, shouldn't be used anymore")
    override fun timerLegacy(delay: Long, timeUnit: TimeUnit): Observable<Long> {
        // Layers applyObservableScheduler over timer2, whose timer already takes the IO scheduler.
        return timer2(delay, timeUnit).applyObservableScheduler(threadScheduler)
    }

    override fun intervalRange2(start: Long,
        count: Long,
        initialDelay: Long,
        period: Long,
        timeUnit: TimeUnit): Observable<Long> =
        Observable.intervalRange(start, count, initialDelay, period, timeUnit)
            .applyObservableScheduler(threadScheduler)
}
