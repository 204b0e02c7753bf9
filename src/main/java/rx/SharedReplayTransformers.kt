package rx

import be0.r_2
import be0.w_2

fun <REQUEST, RESPONSE> r_2<RESPONSE>.sharedReplay(
    sharedReplayed: SharedReplayCache<REQUEST, RESPONSE>,
    key: REQUEST
): r_2<RESPONSE> {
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
    upstream: r_2<RESPONSE>
): w_2<RESPONSE> {
    // Stores the output of sharedTransformer, not the raw source, and replaces any earlier entry
    // for the same key.
    sharedReplayed.put(key, upstream)
    return upstream
}
