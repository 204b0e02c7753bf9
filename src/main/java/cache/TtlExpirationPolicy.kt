/*
 * Treats an item as valid while its timestamp plus a fixed lifetime is later than the injected
 * clock's current time; the companion offers named lifetimes of one minute, one hour, one day or
 * 365 days.
 */
package cache

import clock.Clock
import java.util.concurrent.TimeUnit

class TtlExpirationPolicy(ttl: Int, timeUnit: TimeUnit, private val timeProvider: Clock) : ExpirationPolicy {

  private val ttlMillis = timeUnit.toMillis(ttl.toLong())

  override fun isValid(cacheItem: CacheItemHeader): Boolean {
    // The comparison is strict: with a one-minute TTL, an item stamped at 1000 ms is valid until
    // the clock reads 60999 and expires at 61000.
    return cacheItem.timestamp + ttlMillis > timeProvider.currentTimeMillis()
  }

  companion object {
    /** The policy that the caches take when their module names no other. */
    fun create(timeProvider: Clock) = forOneMinute(timeProvider)
    fun defaultPolicy(timeProvider: Clock) = create(timeProvider)
    fun forDiscounts(timeProvider: Clock) = forOneHour(timeProvider)
    fun forLoyaltyStatus(timeProvider: Clock) = forOneHour(timeProvider)
    fun forLoyaltyDetails(timeProvider: Clock) = forOneDay(timeProvider)
    fun forOneDay(timeProvider: Clock) = TtlExpirationPolicy(1, TimeUnit.DAYS, timeProvider)
    fun forOneHour(timeProvider: Clock) = TtlExpirationPolicy(1, TimeUnit.HOURS, timeProvider)
    fun forOneMinute(timeProvider: Clock) = TtlExpirationPolicy(1, TimeUnit.MINUTES, timeProvider)
    fun forOneYear(timeProvider: Clock) = TtlExpirationPolicy(365, TimeUnit.DAYS, timeProvider)
  }
}
