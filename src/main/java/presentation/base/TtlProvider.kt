package presentation.base

/**
 * Provides time to live.
 */
interface TtlProvider {

    /**
     * @return time to live for this state in seconds.
     */
    fun getTtlSeconds(): Long
}
