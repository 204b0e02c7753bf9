package disposables

import io.reactivex.disposables.Disposable

/** Keeps a subscription for as long as the process lives, like [addTo] without a bag. */
fun Disposable.disposeOnCleared(): Disposable = addTo()
