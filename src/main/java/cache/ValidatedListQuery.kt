/*
 * Pairs a cache with an ItemValidation and observes the full list through it.
 */
package cache

import io.reactivex.Observable

class ValidatedListQuery<K, V: Keyed<K>>(val repo: RxTieredCache<K, V>, private val itemValidation: ItemValidation) {

    fun observeAll(): Observable<List<V>> = repo.getAllReactive(itemValidation)
}
