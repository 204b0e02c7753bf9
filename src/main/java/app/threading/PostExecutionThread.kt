/*
 * Supplies the scheduler that AppScheduler returns as the main scheduler.
 */
package app.threading

import io.reactivex.Scheduler

interface PostExecutionThread {
    fun getScheduler(): Scheduler
}
