/*
 * Hands out the IO and main schedulers and the executor behind them.
 */
package app.threading

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun getIoScheduler(): Scheduler
    fun getMainScheduler(): Scheduler
    fun getThreadExecutor(): ThreadExecutor
}
