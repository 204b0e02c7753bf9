package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Work that outlives any screen (tracking calls) is kept here until it ends. */
private val processDisposables = CompositeDisposable()

fun Disposable.addTo(): Disposable = addTo(processDisposables)

/** Keeps [disposable] until it ends, for work started outside any screen. */
fun registerDisposable(disposable: Disposable) {
    disposable.addTo()
}

/** Keeps a subscription that no screen owns until it ends on its own (the process-wide bag). */
fun Disposable.fireAndForget(): Disposable = addTo()
