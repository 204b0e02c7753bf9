/*
 * Lets datasource code use memorycache.InMemoryCacheDataSource by the same name, with both type
 * parameters kept.
 */
package datasource

typealias InMemoryCacheDataSource<K, V> = memorycache.InMemoryCacheDataSource<K, V>
