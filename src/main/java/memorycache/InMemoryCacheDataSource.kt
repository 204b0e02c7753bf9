package memorycache

import cache.CacheDataSource
import cache.ExpirationPolicy
import cache.Keyed
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import java.util.concurrent.ConcurrentHashMap

/** A cache level kept in memory for the process's life; items carry the time they were put. */
class InMemoryCacheDataSource<K, V : Keyed<K>>(
    override val priority: Int,
    private val timeProvider: Clock,
    override val validators: List<ExpirationPolicy> = emptyList(),
) : CacheDataSource<K, V> {

    private val items = ConcurrentHashMap<K, CacheItem<V>>()

    override fun put(value: V) = putWithTimestamp(value, timeProvider.currentTimeMillis())

    override fun putAll(values: List<V>) = values.forEach(::put)

    override fun putAllWithTimestamps(values: List<Pair<V, Long>>) = values.forEach { (value, time) -> putWithTimestamp(value, time) }

    override fun putWithTimestamp(value: V, timestamp: Long) {
        // The modules give the level the number their VersionExpirationPolicy asks for: items carry it.
        items[value.key] = CacheItem(value, priority, timestamp)
    }

    override fun get(key: K): CacheItem<V>? = items[key]

    override fun remove(key: K) {
        items.remove(key)
    }

    override fun getAll(): List<CacheItem<V>>? = items.values.toList()

    override fun deleteAll() = items.clear()
}
