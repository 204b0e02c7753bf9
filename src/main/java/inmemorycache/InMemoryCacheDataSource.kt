/*
 * Re-exports memorycache's InMemoryCacheDataSource here with the same key and value types.
 */
package inmemorycache

typealias InMemoryCacheDataSource<K, V> = memorycache.InMemoryCacheDataSource<K, V>
