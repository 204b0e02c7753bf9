/*
 * Counts events per key in a map held only in memory; unknown keys read as zero, so the first
 * increment stores 1.
 */
package events

import eventcounter.EventCounter

class InMemoryEventCounter: EventCounter {
    private val counts = HashMap<String, Int>()

    override fun increment(key: String){
        counts.put(key, getCount(key) + 1)
    }

    override fun setCount(key: String, count: Int) {
        counts[key] = count
    }

    override fun getCount(key: String): Int {
        return (counts[key] ?: 0)
    }
}
