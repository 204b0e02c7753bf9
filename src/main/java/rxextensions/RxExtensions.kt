package rxextensions

import io.reactivex.disposables.Disposable

/** Marks a subscription whose disposable the caller doesn't keep: it ends with its source. */
fun Disposable.ignoreDisposable() = Unit

/** Subscribes with the item handler named as a single's: each item reaches [onSuccess]. */
fun <T : Any> io.reactivex.Observable<T>.subscribeBy(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
