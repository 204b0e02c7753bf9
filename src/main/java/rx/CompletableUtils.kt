package rx

import disposables.DisposableExtensions.disposeBy
import io.reactivex.Completable

/**
 * Takes any number of sources, including none, and hands them to a single combining call.
 */
fun mergeCompletables(
    vararg sources: Completable
): Completable {
    return Completable.fromCallable {
        // Merge them and subscribe
        val emitter: Completable = Completable.mergeArray(*sources)
        emitter.onErrorComplete().subscribe().disposeBy()
    }
}
