package app.threading

import be0.z_2

/**
 * IO work runs on the injected executor; results go to the post-execution thread.
 */
class AppScheduler(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
) : SchedulersProvider {
    /**
     * Derived from the executor, so IO tasks share its pool and queue warnings.
     */
    override fun getIoScheduler(): z_2 =
        getThreadExecutor().getScheduler()

    override fun getMainScheduler(): z_2 =
        postExecutionThread.getScheduler()

    override fun getThreadExecutor(): ThreadExecutor =
        threadExecutor
}
