package countdown

/** One second of a countdown, as the text to show. */
data class CountdownTick(val value: String)
