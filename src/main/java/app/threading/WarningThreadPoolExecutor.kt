/*
 * Runs tasks on a thread pool and reports through the given callback when the waiting queue grows
 * past a rising threshold. The pool subclass calls checkQueueSize from afterExecute, so the queue
 * is measured each time a task finishes, not when tasks are submitted.
 */
package app.threading

import com.cydaza.reactive.executor.QueueSizeWarningException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class WarningThreadPoolExecutor(
    private val warningLogger: (QueueSizeWarningException) -> Unit
) : ThreadExecutor {
    private val executor: ThreadPoolExecutor
    /**
     * Read and written only inside the synchronized checkQueueSize.
     */
    private var queueWarningThreshold: Int = START_QUEUE_THRESHOLD

    init {
        val initialPoolSize = 5
        val maxPoolSize = 10
        val keepAliveTime = 10L
        // This queue is unbounded, and ThreadPoolExecutor adds threads beyond the core size only
        // when the queue refuses a task, so at most 5 threads run and extra tasks wait here.
        val queue = LinkedBlockingQueue<Runnable>()
        val threadFactory = RiderThreadFactory()
        executor = LoggingThreadPoolExecutor(
            initialPoolSize, maxPoolSize,
            keepAliveTime, KEEP_ALIVE_UNIT, queue,
            threadFactory
        ) { checkQueueSize() }
    }

    override fun getStats(): ExecutorStatus = ExecutorStatus(
        activeThreads = executor.activeCount,
        poolSize = executor.poolSize,
        queueTaskSize = executor.queue.size
    )

    override fun execute(runnable: Runnable?) {
        // The nullable parameter follows the Java Executor signature, and null fails here instead
        // of inside the pool.
        if (runnable == null) throw IllegalArgumentException("Runnable to subscribe cannot be null")
        executor.execute(runnable)
    }

    private class RiderThreadFactory : ThreadFactory {
        private val threadCount: AtomicInteger = AtomicInteger(1)
        override fun newThread(runnable: Runnable): Thread {
            return Thread(
                runnable, THREAD_NAME_PREFIX +
                        threadCount.getAndIncrement()
            )
        }

        private companion object {
            private const val THREAD_NAME_PREFIX = "rider_executor_thread"
        }
    }

    private class LoggingThreadPoolExecutor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: BlockingQueue<Runnable>,
        threadFactory: ThreadFactory,
        private val logger: () -> Unit
    ) : ThreadPoolExecutor(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory
    ) {
        override fun afterExecute(r: Runnable?, t: Throwable?) {
            // Runs on the worker thread right after each task, including one that threw.
            logger()
            super.afterExecute(r, t)
        }
    }

    // Each time the queue outgrows the threshold, the threshold is raised so the warning is not repeated for every task.
    @Synchronized
    private fun checkQueueSize() {
        val status = getStats()
        // With threshold 20, a queue of 21 warns and lifts it to 30; a later queue of 25 stays
        // quiet, and 31 warns again.
        if (status.queueTaskSize > queueWarningThreshold) {
            queueWarningThreshold += QUEUE_THRESHOLD_DELTA
            warningLogger(QueueSizeWarningException(status.queueTaskSize))
        }
    }

    private companion object {
        private const val START_QUEUE_THRESHOLD = 20
        private const val QUEUE_THRESHOLD_DELTA = 10
        val KEEP_ALIVE_UNIT = TimeUnit.SECONDS
    }
}
