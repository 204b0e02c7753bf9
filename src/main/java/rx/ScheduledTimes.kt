package rx

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each delay is counted from the previous emission, not from subscription.
 */
fun scheduleTimes(
    times: List<Long>,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    scheduler: Scheduler = Schedulers.computation()
): Observable<Long> {
    return TimedObservable(times, timeUnit, scheduler)
}
