package rx

import be0.y_2
import be0.z_2
import fe0.c_2
import ie0.d_2
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Timer subscription will schedule runnables for every time provided
 * It will continue until all times have been handled then call onComplete
 */
class TimerSubscription(
    private val times: List<Long>,
    private val timeUnit: TimeUnit,
    private val scheduler: z_2,
    private val downstream: y_2<in Long>
) : AtomicReference<c_2>(), c_2, Runnable {

    private var emitted = 0

    fun scheduleNext() {
        if (!isDisposed) {
            // With an empty list, the first run emits 0 and completes straight away.
            if (emitted < times.size) {
                val delay = times[emitted++]
                replaceDisposable(scheduler.scheduleDirect(this, delay, timeUnit))
            } else {
                downstream.onComplete()
            }
        }
    }

    fun replaceDisposable(disposable: c_2) {
        d_2.replace(this, disposable)
    }

    override fun dispose() {
        d_2.dispose(this)
    }

    override fun isDisposed(): Boolean {
        return get() === d_2.DISPOSED
    }

    /**
     * Emits how many delays were scheduled before this run. With times [100, 200], runs emit 0, 1
     * and 2, then complete.
     */
    override fun run() {
        if (!isDisposed) {
            downstream.onNext(
                emitted.toLong()
            )
            scheduleNext()
        }
    }
}
