package cache

import com.cydaza.rider.database.repository.CacheItem

/**
 * A single level of a [TieredCache]
 */
interface CacheDataSource<K, V : Keyed<K>> {

  /**
   * Int indicating priority of cache level
   * Lower values are queried first
   */
  val priority: Int

  val validators: List<ExpirationPolicy>

  /**
   * Used to determine if given data is valid
   */
  fun isValid(item: CacheItem<out V>): Boolean {
    // An item is valid only if every policy accepts it; an empty validator list accepts
    // everything.
    return validators.all { it.isValid(item) }
  }

  fun put(value: V)

  fun putAll(values: List<V>)

  /**
   * Keeps the given timestamps so backfilled copies expire together with their source.
   */
  fun putAllWithTimestamps(values: List<Pair<V, Long>>)

  /**
   * Method to put an object saving his timestamp
   */
  fun putWithTimestamp(value: V, timestamp : Long)

  /**
   * Method to get value for given key
   */
  operator fun get(key: K): CacheItem<V>?

  fun remove(key: K)

  /**
   * Method to get all values within this cache
   */
  fun getAll(): List<CacheItem<V>>?

  /**
   * Method to delete all items from this data source
   *
   * This is also called from the parent TieredCache
   * when an invalid item is found in a block
   */
  fun deleteAll()

}
