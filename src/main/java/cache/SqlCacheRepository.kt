package cache

/** The SQL-backed cache source (DatabaseCacheDataSource) under the name the Dagger modules use. */
typealias SqlCacheRepository<K, V> = DatabaseCacheDataSource<K, V>
