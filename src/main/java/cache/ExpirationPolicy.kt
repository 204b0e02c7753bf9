/*
 * Decides from an item's header alone whether it is still valid.
 */
package cache

interface ExpirationPolicy {

  fun isValid(cacheItem: CacheItemHeader): Boolean

}
