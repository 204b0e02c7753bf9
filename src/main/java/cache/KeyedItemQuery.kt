/*
 * Pairs a cache with one key so that item can be observed.
 */
package cache

import io.reactivex.Observable

class KeyedItemQuery<K, V: Keyed<K>>(val repo: RxTieredCache<K, V>, private val key: K) {

    fun observe(): Observable<V> = repo.getReactive(key)
}
