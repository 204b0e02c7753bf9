/*
 * Accepts items whose version is at least the configured one.
 */
package cache

class VersionExpirationPolicy(private val version: Int) : ExpirationPolicy {

  override fun isValid(cacheItem: CacheItemHeader): Boolean =
    version <= cacheItem.version
}
