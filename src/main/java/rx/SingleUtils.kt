package rx

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Star-projected receiver, so a source of any element type can use it.
 */
fun Single<*>.toCompletable(): Completable {
    return Completable.fromSingle(
        this
    )
}
