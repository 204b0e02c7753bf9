/*
 * Holds a replaceable event handler and a queue capped at MAX_BUFFER_SIZE events; setting a
 * handler empties the queue into it.
 */
package app.analytics

import java.util.concurrent.ArrayBlockingQueue

class BufferedEventChannel : EventChannel {

    private var handler: ((AnalyticsEvent) -> Unit)? = null

    private val lock = Object()

    private val queue = ArrayBlockingQueue<AnalyticsEvent>(MAX_BUFFER_SIZE)

    /**
     * Swaps the handler and takes every queued event under one lock, then passes them in queue
     * order to the new receiver outside the lock; with a null receiver the drained events are
     * dropped.
     */
    override fun setHandler(receiver: ((AnalyticsEvent) -> Unit)?) {
        val buffer = mutableListOf<AnalyticsEvent>()
        synchronized(lock) {
            handler = receiver
            queue.drainTo(buffer)
        }
        if (receiver != null) buffer.forEach(receiver)
    }

    companion object {
        private const val MAX_BUFFER_SIZE = 512
    }
}
