/*
 * Screen state with a creation time and an optional lifetime. isExpired compares the elapsed time
 * with TimeUtils.toMillis of the TTL.
 */
package presentation.base

import scheduling.TimeUtils
import java.util.Date

/**
 * Screen states hierarchy with TTL.
 */
sealed class TtlState(val createdAt: Date = Date()) {

    /**
     * InitialState and EmptyState never expire.
     */
    class InitialState : TtlState()
    class EmptyState : TtlState()
    class ShortLivedState(val ttlInSeconds: Long = 5) : TtlState(), TtlProvider {
        override fun getTtlSeconds(): Long = ttlInSeconds
    }
    class LongLivedState(val ttlInSeconds: Long = 60L) : TtlState(), TtlProvider {
        override fun getTtlSeconds(): Long = ttlInSeconds
    }

    /**
     * @return true if state has expired, false otherwise.
     */
    fun isExpired(): Boolean = when (this) {
            is InitialState, is EmptyState -> false
            is ShortLivedState, is LongLivedState -> {
                val now = Date()
                val delta = now.time - createdAt.time
                val ttlMs = TimeUtils.toMillis((this as TtlProvider).getTtlSeconds())
                // Strict comparison: a state whose age exactly equals the TTL counts as still
                // valid.
                delta > ttlMs
            }
        }
}
