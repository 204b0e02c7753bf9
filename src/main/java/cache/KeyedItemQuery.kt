package cache

import be0.r_2

class KeyedItemQuery<K, V: Keyed<K>>(val repo: RxTieredCache<K, V>, private val key: K) {

    /**
     * Fixes the key at construction, so observers need not carry it.
     */
    fun observe(): r_2<V> = repo.getReactive(key)
}
