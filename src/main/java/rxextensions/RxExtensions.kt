package rxextensions

import io.reactivex.disposables.Disposable

/** Marks a subscription whose disposable the caller doesn't keep: it ends with its source. */
fun Disposable.ignoreDisposable() = Unit
