/*
 * Supplies the Rx schedulers: IO work goes to the injected thread executor's scheduler, and
 * main-thread delivery uses the post-execution thread's scheduler.
 */
package app.threading

import io.reactivex.Scheduler

class AppScheduler(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
) : SchedulersProvider {
    override fun getIoScheduler(): Scheduler =
        getThreadExecutor().getScheduler()

    override fun getMainScheduler(): Scheduler =
        postExecutionThread.getScheduler()

    override fun getThreadExecutor(): ThreadExecutor =
        threadExecutor
}
