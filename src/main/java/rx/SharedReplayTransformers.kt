package rx

import io.reactivex.Observable
import io.reactivex.ObservableSource

fun <REQUEST, RESPONSE> Observable<RESPONSE>.sharedReplay(
    sharedReplayed: SharedReplayCache<REQUEST, RESPONSE>,
    key: REQUEST
): Observable<RESPONSE> {
    return compose(
        sharedReplayed
            .sharedTransformer(
                key
            )
    )
        .compose { upstream ->
            storeUpstream(
                sharedReplayed,
                key,
                upstream
            )
        }
}

private fun <REQUEST, RESPONSE> storeUpstream(
    sharedReplayed: SharedReplayCache<REQUEST, RESPONSE>,
    key: REQUEST,
    upstream: Observable<RESPONSE>
): ObservableSource<RESPONSE> {
    // Stores the output of sharedTransformer, not the raw source, and replaces any earlier entry
    // for the same key.
    sharedReplayed.put(key, upstream)
    return upstream
}
