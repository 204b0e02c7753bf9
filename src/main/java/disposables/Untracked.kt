package disposables

import io.reactivex.disposables.Disposable

/** Marks a subscription that is left to run to its end on purpose, held by no one. */
fun Disposable.untracked(): Disposable = this
