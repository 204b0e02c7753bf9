package eventcounter

import events.EventCounterMigrator

/**
 * Counts events per key, in memory for the session or kept on the device. The migrators move the
 * counts of older stores into the device one before it is first read.
 */
class EventCounterResource(
    private val volatile: EventCounter,
    private val persistent: EventCounter,
    migrators: List<EventCounterMigrator>,
) {
    init {
        migrators.forEach { it.migrate(persistent) }
    }

    /** Counts one more event for [key], with no upper bound. */
    fun increment(key: String, mode: StorageMode) = increment(key, Int.MAX_VALUE, mode)

    /** Counts one more event for [key], up to [max]. */
    fun increment(key: String, max: Int, mode: StorageMode) {
        val counter = counter(mode)
        if (counter.getCount(key) < max) counter.increment(key)
    }

    fun count(key: String, mode: StorageMode): Int = counter(mode).getCount(key)

    fun reset(key: String, mode: StorageMode) = counter(mode).setCount(key, 0)

    private fun counter(mode: StorageMode) = if (mode == StorageMode.PERSISTENT) persistent else volatile
}
