package rx

import be0.b_2
import disposables.DisposableExtensions.disposeBy

/**
 * Takes any number of sources, including none, and hands them to a single combining call.
 */
fun mergeCompletables(
    vararg sources: b_2
): b_2 {
    return b_2.fromCallable {
        // Merge them and subscribe
        val emitter: b_2 = b_2.mergeArray(*sources)
        emitter.onErrorComplete().subscribe().disposeBy()
    }
}
