package rx

import be0.r_2
import be0.z_2
import cf0.a_2
import java.util.concurrent.TimeUnit

/**
 * Each delay is counted from the previous emission, not from subscription.
 */
fun scheduleTimes(
    times: List<Long>,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    scheduler: z_2 = a_2.computation()
): r_2<Long> {
    return TimedObservable(times, timeUnit, scheduler)
}
