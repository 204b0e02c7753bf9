package rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SharedReplayCache<REQUEST, RESPONSE> {

    private val observables = mutableMapOf<REQUEST, Observable<RESPONSE>>()

    fun sharedTransformer(key: REQUEST): ObservableTransformer<RESPONSE, RESPONSE> {
        return ObservableTransformer { upstream ->
            createSharedReplay(upstream, key)
        }
    }

    private fun createSharedReplay(
        upstream: Observable<RESPONSE>,
        key: REQUEST
    ): ObservableSource<RESPONSE> {
        // The key is removed on error or completion, so a later get() misses instead of returning
        // a stream that has already ended.
        return upstream.doOnError { remove(key) }
            .doOnComplete { remove(key) }
            .share()
            .replay().refCount()
    }

    fun remove(key: REQUEST) {
        observables.remove(key)
    }

    fun get(key: REQUEST): Observable<RESPONSE>? {
        return observables[key]
    }

    fun put(key: REQUEST, observable: Observable<RESPONSE>) {
        observables[key] = observable
    }
}
