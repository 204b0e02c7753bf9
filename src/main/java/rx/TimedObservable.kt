package rx

import be0.r_2
import be0.y_2
import be0.z_2
import java.util.concurrent.TimeUnit

class TimedObservable(
    private val times: List<Long>,
    private val timeUnit: TimeUnit,
    private val scheduler: z_2
) : r_2<Long>() {

    override fun subscribeActual(observer: y_2<in Long>) {
        val parent = TimerSubscription(times, timeUnit, scheduler, observer)
        // onSubscribe comes first, so downstream can dispose before any scheduled work is
        // attached.
        observer.onSubscribe(parent)
        parent.replaceDisposable(
            scheduler.scheduleDirect(
                parent
            )
        )
    }
}
