package app.taskqueue

/**
 * Runs one queued task per shotNext call instead of draining on resume.
 */
interface ShotTaskQueue : TaskQueue {

    companion object Factory {
        fun newShotTaskQueue(initiallyActivated: Boolean): ShotTaskQueue {
            return ShotTaskQueueImpl(initiallyActivated)
        }
    }

    /**
     * Run next
     */
    fun shotNext(): Boolean

}
