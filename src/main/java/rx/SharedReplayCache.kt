package rx

import be0.r_2
import be0.w_2
import be0.x_2

class SharedReplayCache<REQUEST, RESPONSE> {

    private val observables = mutableMapOf<REQUEST, r_2<RESPONSE>>()

    fun sharedTransformer(key: REQUEST): x_2<RESPONSE, RESPONSE> {
        return x_2 { upstream ->
            createSharedReplay(upstream, key)
        }
    }

    private fun createSharedReplay(
        upstream: r_2<RESPONSE>,
        key: REQUEST
    ): w_2<RESPONSE> {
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

    fun get(key: REQUEST): r_2<RESPONSE>? {
        return observables[key]
    }

    fun put(key: REQUEST, observable: r_2<RESPONSE>) {
        observables[key] = observable
    }
}
