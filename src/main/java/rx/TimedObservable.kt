package rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class TimedObservable(
    private val times: List<Long>,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler
) : Observable<Long>() {

    override fun subscribeActual(observer: Observer<in Long>) {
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
