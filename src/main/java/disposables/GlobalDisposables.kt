package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Work that outlives any screen (tracking calls) is kept here until it ends. */
private val processDisposables = CompositeDisposable()

fun Disposable.addTo(): Disposable = addTo(processDisposables)
