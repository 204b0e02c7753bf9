package cache

import com.cydaza.rider.database.repository.CacheItem

/**
 * Class for multi level caching
 *
 * Each data source is placed in descending priority
 * So first is the first level, second is the second level, and so on
 */
open class TieredCache<K, V : Keyed<K>>(cacheDataSources: List<CacheDataSource<K, V>> = emptyList()) {

  val dataSources: List<CacheDataSource<K, V>>

  init {
    // Ascending sort, so the lowest priority value sits at index 0, is read first and receives
    // backfills.
    dataSources = cacheDataSources.sortedWith(DataSourceComparator<K, V>())

  }

  //Boolean to determine when to trigger syncing
  open var pendingSync = true


  @Synchronized
  fun put(value: V): V {

    // Levels are written in priority order, so if one throws, the levels after it are left
    // unwritten.
    for (dataSource in dataSources) {
      dataSource.put(value)
    }

    return value
  }

  @Synchronized
  fun putAll(values: List<V>): List<V> {
    for (dataSource in dataSources) {
      dataSource.putAll(values)

    }
    return values
  }

  @Synchronized
  fun clear() {
    for (dataSource in dataSources) {
      dataSource.deleteAll()
    }
  }

  @Synchronized
  fun remove(key: K) {
    for (dataSource in dataSources) {
      dataSource.remove(key)
    }
  }


  /**
   * INDIVIDUAL removes each invalid item from this level and keeps the rest. IN_BLOCK wipes the
   * whole level on the first invalid item and returns an empty list.
   */
  protected fun validateItems(values: List<CacheItem<out V>>, cacheDataSource: CacheDataSource<K, V>, itemValidation: ItemValidation): List<CacheItem<out V>> {
    when(itemValidation){
      ItemValidation.INDIVIDUAL -> {
        val validItems = arrayListOf<CacheItem<out V>>()
        for (item in values) {
          if (cacheDataSource.isValid(item)) {
            validItems.add(item)
          } else {
            cacheDataSource.remove(item.value.key)
          }
        }
        return validItems
      }
      ItemValidation.IN_BLOCK -> {
        var all = values
        for (item in values) {
          if (!cacheDataSource.isValid(item)) {
            cacheDataSource.deleteAll()
            all = listOf()
            break
          }
        }
        return all
      }
    }
  }

  @JvmOverloads
  open fun getAll(itemValidation: ItemValidation = ItemValidation.IN_BLOCK, readPolicy: ReadPolicy = ReadPolicy.ALL): List<V>? {

    //Sync levels if needed
    if (pendingSync) {
      // pendingSync starts true, so the first getAll copies the last level into all faster levels.
      // getByKey never triggers this.
      syncLevels()
      pendingSync = false
    }

    var all: List<CacheItem<out V>>? = null
    // An empty or fully invalid result counts as a miss so the next level is tried. A hit is
    // copied into faster levels with its original timestamps, so copying does not extend its TTL.
    for ((index, dataSource) in dataSources.withIndex()) {
      all = dataSource.getAll()
      if (all != null) {
        all = validateItems(all, dataSource, itemValidation)
        if (all.isNotEmpty()) {
          backfill(all, index)
        } else {
          all = null
        }
      }
      // With FIRST_LEVEL_ONLY only index 0 is ever read, hit or miss.
      if (all != null || readPolicy == ReadPolicy.FIRST_LEVEL_ONLY) {
        break
      }
    }
    return all?.map { it.value }
  }

  /**
   * Method to get element by id
   * This method will pull from the fastest cache possible
   *
   * Tries to get from 1st datasource, then second and so on, until found
   */
  @JvmOverloads
  open fun getByKey(key: K, readPolicy: ReadPolicy = ReadPolicy.ALL): V? {

    var item: CacheItem<V>? = null
    for ((index, dataSource) in dataSources.withIndex()) {
      // An invalid item is removed from this level only, then slower levels are still searched.
      item = dataSource[key]
      if (item != null) {
        if (dataSource.isValid(item)) {
          backfillFrom(item, index)
        } else {
          dataSource.remove(item.value.key)
          item = null
        }
      }
      if (item != null || readPolicy == ReadPolicy.FIRST_LEVEL_ONLY) {
        break
      }
    }
    return item?.value
  }


  /**
   * Backfills the levels before fromIndex copying the given value
   */
  protected fun backfillFrom(item: CacheItem<out V>, fromIndex: Int) {

    // take(fromIndex) covers levels 0 until fromIndex; a hit at index 0 writes nothing.
    for (i in dataSources.take(fromIndex)) {
      i.putWithTimestamp(item.value, item.timestamp)
    }
  }

  /**
   * Backfills all items into each level before fromIndex
   */
  protected fun backfill(items: List<CacheItem<out V>>, fromIndex: Int) {
    for (i in dataSources.take(fromIndex)) {
      i.putAllWithTimestamps(items.map {Pair(it.value, it.timestamp)} )
    }
  }


  /**
   * Try to sync the saved data in each level
   * we'll always assume that data from the last level should be
   * in all other caches.
   */
  protected fun syncLevels() {
    // A single level has nothing above it to fill. The last level's items are copied without
    // validation, so expired ones are only dropped on a later read.
    if(dataSources.size > 1){

      //Read the last level and backfill the levels above it
      val all = dataSources[dataSources.lastIndex].getAll()

      if(all != null){
        backfill(all, dataSources.lastIndex)

      }

    }

    pendingSync = false
  }



  class DataSourceComparator<K, V : Keyed<K>> : Comparator<CacheDataSource<K, V>> {
    override fun compare(o1: CacheDataSource<K, V>, o2: CacheDataSource<K, V>): Int {
      return o1.priority.compareTo(o2.priority)
    }
  }

}
