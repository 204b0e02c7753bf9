package eventcounter

/** Counts events by key. */
interface EventCounter {
    fun increment(key: String)
    fun setCount(key: String, count: Int)
    fun getCount(key: String): Int
}
