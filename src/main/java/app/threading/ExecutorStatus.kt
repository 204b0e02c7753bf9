/*
 * Snapshot of a thread pool's size, active threads and queued tasks, compared by value on those
 * three counts.
 */
package app.threading

class ExecutorStatus(
    val poolSize: Int = 0,
    val activeThreads: Int = 0,
    val queueTaskSize: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecutorStatus) return false

        if (poolSize != other.poolSize) return false
        if (activeThreads != other.activeThreads) return false
        if (queueTaskSize != other.queueTaskSize) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int's hashCode is its own value, so pool 1, active 2, queue 3 gives (1*31+2)*31+3 =
        // 1026.
        var result = poolSize.hashCode()
        result = 31 * result + activeThreads.hashCode()
        result = 31 * result + queueTaskSize.hashCode()
        return result
    }

    /**
     * Log-friendly form, e.g. "active: 2, pool: 5, queue: 0".
     */
    override fun toString(): String =
        "active: $activeThreads, pool: $poolSize, queue: $queueTaskSize"
}
