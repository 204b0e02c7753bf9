/*
 * Runs queued tasks in FIFO order on the calling thread whenever the queue is resumed. Both
 * enqueue and resume call drain, which polls one task, runs it, and recurses until the deque is
 * empty or the queue has been paused. The running flag stops a task that enqueues or resumes from
 * starting another task inside its own body; that new task runs after the current one returns.
 * Subclasses override drain and reach the flags through the protected accessors.
 */
package app.taskqueue

import app.taskqueue.TaskQueue.Task
import java.util.Deque
import java.util.LinkedList

open class BaseTaskQueue(initiallyActivated: Boolean = false) : TaskQueue {
    private var running = false
    private var resumed = initiallyActivated

    private val tasks: Deque<Task> = LinkedList()

    override fun pause() {
        resumed = false
    }

    override fun isPaused(): Boolean {
        return !resumed
    }

    override fun resume() {
        resumed = true
        drain()
    }

    override fun isResumed(): Boolean {
        return resumed
    }

    override fun clear() {
        getTasks().clear()
    }

    override fun enqueue(task: Task) {
        getTasks().add(task)
        drain()
    }

    protected open fun pollTask(): Task? {
        return getTasks().poll()
    }

    protected fun isResumedState(): Boolean {
        return resumed
    }

    protected fun isRunning(): Boolean {
        return running
    }

    protected open fun getTasks(): Deque<Task> = tasks

    protected open fun drain() {
        // If a task body calls pause, the recursive drain stops after that task and the remaining
        // tasks wait for resume.
        if (!running && resumed) {
            running = true
            val task = pollTask()
            if (task != null) {
                task.body()
                running = false
                drain()
            } else {
                running = false
            }
        }
    }

    protected fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    protected fun setRunning(running: Boolean) {
        this.running = running
    }
}
