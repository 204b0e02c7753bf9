package cache

import io.reactivex.Completable
import io.reactivex.Observable
import rx.completeObservable
import rx.errorObservable
import rx.nextObservable

/**
 * Rx version of TieredCache
 *
 * This will configure data source priority in decreasing order (0 being most prio)
 */
open class RxTieredCache<K, V : Keyed<K>>(cacheDataSources: List<CacheDataSource<K, V>> = emptyList()) : TieredCache<K, V>(cacheDataSources) {


  /**
   * Observable version of [put]
   */
  fun putReactive(value: V): Observable<V> {

    // The write is deferred until subscription and repeats for each subscriber.
    return Observable.fromCallable { put(value) }

  }

  /**
   * Observable version of [clear]
   */
  fun clearReactive(): Completable {
    return Completable.fromAction({ clear() })
  }

  fun removeReactive(key: K): Completable {
    return Completable.fromAction({ remove(key) })
  }

  /**
   * Observable version of [getAll]
   */
  @JvmOverloads
  fun getAllReactive(itemValidation: ItemValidation = ItemValidation.IN_BLOCK): Observable<List<V>> {

    // getAll runs on each subscription with ReadPolicy.ALL. A miss becomes NoSuchElementException
    // so callers can fall back with onErrorResumeNext.
    return Observable.create { o ->
      val item = getAll(itemValidation)
      if (item != null) {
        o.nextObservable(item)
        o.completeObservable()
      } else {
        o.errorObservable(NoSuchElementException())
      }
    }
  }

  /**
   * Observable version of [getByKey]
   */
  fun getReactive(key: K): Observable<V> {
    // A miss errors with NoSuchElementException instead of completing empty.
    return Observable.create { o ->
      val item = getByKey(key)
      if (item != null) {
        o.nextObservable(item)
        o.completeObservable()
      } else {
        o.errorObservable(NoSuchElementException())
      }
    }
  }

  fun putAllReactive(values: List<V>): Observable<List<V>> {
    return Observable.fromCallable { putAll(values) }
  }
}
