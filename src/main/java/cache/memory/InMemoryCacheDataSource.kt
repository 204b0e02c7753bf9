/*
 * Gives memorycache.InMemoryCacheDataSource a name in this package; both denote one type.
 */
package cache.memory

typealias InMemoryCacheDataSource<K, V> = memorycache.InMemoryCacheDataSource<K, V>
