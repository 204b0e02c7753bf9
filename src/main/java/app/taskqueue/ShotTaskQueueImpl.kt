package app.taskqueue

open class ShotTaskQueueImpl(initiallyActivated: Boolean = false) : BaseTaskQueue(initiallyActivated), ShotTaskQueue {

    override fun resume() {
        throw UnsupportedOperationException("This method is not supported for this executor, call shotNext() instead.")
    }

    override fun shotNext(): Boolean {
        // Reports whether a task was waiting before this shot.
        val taskAdded = getTasks().isNotEmpty()
        // Resumes just long enough for drain to take one task, which pauses the queue again.
        super.resume()
        return taskAdded
    }

    override fun drain() {
        if (isRunning() || !isResumedState()) return

        setRunning(true)
        val task = pollTask()

        if (task != null) {
            setResumed(false) // pause the queue, will run the task now and  only the next task when shotNext is called.
            task.body()
            setRunning(false)
            // This returns at once because resumed is now false, unless the task called shotNext.
            drain()
        } else {
            setResumed(false)
            setRunning(false)
        }
    }
}
