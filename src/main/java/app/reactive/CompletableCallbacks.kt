/*
 * Lets callers give the error handler first, while subscribe takes the completion action first.
 */
package app.reactive

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

fun Completable.subscribeWithCallbacks(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onComplete, onError)
