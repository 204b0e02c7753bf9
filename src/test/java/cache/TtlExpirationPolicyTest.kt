/*
 * Checks a one-minute TTL policy against a clock whose time the test sets by hand between two
 * checks of the same item.
 */
package cache

import clock.Clock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TtlExpirationPolicyTest {

    private class Item(timestamp: Long) : CacheItemHeader(1, timestamp)

    private class FixedClock(var now: Long) : Clock {
        override fun getDate() = Date(now)
        override fun currentTimeMillis() = now
    }

    @Test
    fun itemStaysValidUntilItsTimeToLiveRunsOut() {
        val clock = FixedClock(60_999)
        val policy = TtlExpirationPolicy.forOneMinute(clock)

        assertTrue(policy.isValid(Item(1_000)))
        // At 61_000 an item stamped 1_000 is exactly 60_000 ms old and already invalid; at 60_999
        // it was 59_999 ms old and still valid.
        clock.now = 61_000
        assertFalse(policy.isValid(Item(1_000)))
    }
}
