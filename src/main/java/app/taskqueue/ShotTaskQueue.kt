package app.taskqueue

/**
 * Runs one queued task per shotNext2 call instead of draining on resume.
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
    fun shotNext2(): Boolean

}
