/*
 * Holds at most one pending task. Each enqueue goes through an inner queue that starts resumed,
 * replaces current, and runs it at once if this queue is resumed. For example, pause, enqueue A,
 * enqueue B, then resume runs only B.
 */
package app.taskqueue

class SlotTaskQueue(initiallyActivated: Boolean = false) : TaskQueue {

    private val queue = BaseTaskQueue(true)
    private var current: TaskQueue.Task? = null
    private var resumed = initiallyActivated

    override fun pause() {
        resumed = false
    }

    override fun isPaused(): Boolean {
        return !resumed
    }

    override fun isResumed(): Boolean {
        return resumed
    }

    private fun setCurrent(task: TaskQueue.Task) {
        current = task
        runCurrent()
    }

    private fun clearCurrent() {
        current = null
    }

    /**
     * Run current task
     */
    private fun runCurrent() {
        if (!resumed) return
        // Holding the inner queue makes any enqueue from inside the body land after current is
        // nulled, so the new task isn't wiped out.
        queue.pause()
        current?.body?.invoke()
        current = null
        queue.resume()
    }

    override fun resume() {
        resumed = true
        runCurrent()
    }

    override fun clear() {
        queue.post {
            clearCurrent()
        }
    }

    override fun enqueue(task: TaskQueue.Task) {
        queue.post {
            setCurrent(task)
        }
    }


}
