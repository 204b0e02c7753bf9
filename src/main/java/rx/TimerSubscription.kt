package rx

import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Timer subscription will schedule runnables for every time provided
 * It will continue until all times have been handled then call onComplete
 */
class TimerSubscription(
    private val times: List<Long>,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler,
    private val downstream: Observer<in Long>
) : AtomicReference<Disposable>(), Disposable, Runnable {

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

    fun replaceDisposable(disposable: Disposable) {
        DisposableHelper.replace(this, disposable)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean {
        return get() === DisposableHelper.DISPOSED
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
