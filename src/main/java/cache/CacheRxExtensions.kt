package cache

import io.reactivex.Observable
import io.reactivex.Single

fun<K, V : Keyed<K>> RxTieredCache<K, V>.withValidation(itemValidation: ItemValidation = ItemValidation.IN_BLOCK): ValidatedListQuery<K, V> {
  return ValidatedListQuery(this, itemValidation)
}

fun<K, V : Keyed<K>> RxTieredCache<K, V>.withKey(key: K): KeyedItemQuery<K,V> {
  return KeyedItemQuery(this, key)
}

fun<K, V : Keyed<K>> ValidatedListQuery<K,V>.withFallbackList(from: Observable<List<V>>): Observable<List<V>> {
  // Any read error, not only a miss, switches to the fallback, whose lists are stored in every
  // level before being emitted.
  return this.observeAll().onErrorResumeNext(from.flatMap({repo.putAllReactive(it)}))
}

fun<K, V : Keyed<K>> ValidatedListQuery<K,V>.withFallbackSingle(from: Single<List<V>>): Observable<List<V>> {
  return this.withFallbackList(from.toObservable())
}

fun<K, V : Keyed<K>> KeyedItemQuery<K,V>.withFallbackItem(from: Observable<V>): Observable<V> {
  // The fallback item is stored in every level before it is emitted.
  return this.observe().onErrorResumeNext(from.flatMap({repo.putReactive(it)}))
}

/** The cached value under [key], if any level holds a valid one. */
fun <K, V : Keyed<K>> RxTieredCache<K, V>.getCached(key: K): V? = getByKey(key)

/** The cache's valid items, read whole (the default validation). */
fun <K, V : Keyed<K>> withDefaults(cache: RxTieredCache<K, V>): ValidatedListQuery<K, V> = cache.withValidation()

/** The cache's valid items, read whole (the default validation). */
fun <K, V : Keyed<K>> RxTieredCache<K, V>.getList(): ValidatedListQuery<K, V> = withValidation()

operator fun <K, V : Keyed<K>> RxTieredCache<K, V>.get(key: K): V? = getByKey(key)
