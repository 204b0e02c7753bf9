package cache

import be0.r_2

/**
 * Holds one validation so each observer of the list uses it.
 */
class ValidatedListQuery<K, V: Keyed<K>>(val repo: RxTieredCache<K, V>, private val itemValidation: ItemValidation) {

    fun observeAll(): r_2<List<V>> = repo.getAllReactive(itemValidation)
}
