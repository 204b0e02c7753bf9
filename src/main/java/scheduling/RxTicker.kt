package scheduling

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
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
     * applyFlowableScheduler.
     */
    override fun interval2(initialDelay: Long, period: Long, timeUnit: TimeUnit): Observable<Long> =
        Observable.interval(initialDelay, period, timeUnit)
            .applyFlowableScheduler(threadScheduler)

    @Deprecated("From RxJava1, shouldn't be used anymore")
    override fun timerLegacy(delay: Long, timeUnit: TimeUnit): Observable<Long> {
        // Layers applyFlowableScheduler over timer2, whose timer already takes the IO scheduler.
        return timer2(delay, timeUnit).applyFlowableScheduler(threadScheduler)
    }

    override fun intervalRange2(start: Long,
        count: Long,
        initialDelay: Long,
        period: Long,
        timeUnit: TimeUnit): Observable<Long> =
        Observable.intervalRange(start, count, initialDelay, period, timeUnit)
            .applyFlowableScheduler(threadScheduler)
}
