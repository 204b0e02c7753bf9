/*
 * Another name for RxTieredCache; both names denote one type.
 */
package cache

typealias CacheRepository<K, V> = RxTieredCache<K, V>
