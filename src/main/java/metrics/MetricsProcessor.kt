package metrics

/** Takes the timing of each API request. */
interface MetricsProcessor {
    fun process(path: String, status: Int, duration: Long)
}
