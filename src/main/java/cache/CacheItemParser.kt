/*
 * Turns a database row into a cache item by deserializing the string held in its data column.
 */
package cache

import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer

class CacheItemParser<K, V : Keyed<K>>(private val serializer: DataSerializer<K, V>) : RowParser<CacheItem<out V>> {
  override fun parse(columns: Map<String, Any?>): CacheItem<V> {
    return serializer.deserialize(columns["data"] as String)
  }
}
