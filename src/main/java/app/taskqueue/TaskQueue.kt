/*
 * Queue contract with a default post that wraps a lambda in an untagged Task. The factory returns
 * either a FIFO queue or a slot queue that keeps only the latest task.
 */
package app.taskqueue

interface TaskQueue {
    fun enqueue(task: Task)
    fun clear()
    fun resume()
    fun isResumed(): Boolean
    fun pause()
    fun isPaused(): Boolean
    fun post(body: () -> Unit) {
        enqueue(Task(body = body))
    }

    companion object TaskQueueFactory {

        fun newTaskQueue(initiallyActivated: Boolean = false): TaskQueue {
            return BaseTaskQueue(initiallyActivated)
        }

        fun newSlotQueue(initiallyActivated: Boolean = false): TaskQueue {
            return SlotTaskQueue(initiallyActivated)
        }
    }

    /**
     * tag is optional, and none of the queues here read it.
     */
    data class Task(val tag: String? = null, val body: () -> Unit)
}
