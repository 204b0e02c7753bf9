/*
 * An Executor that reports pool statistics and by default wraps itself as an Rx scheduler.
 */
package app.threading

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

interface ThreadExecutor : Executor {
    fun getStats(): ExecutorStatus
    fun getScheduler(): Scheduler =
        Schedulers.from(this)
}
