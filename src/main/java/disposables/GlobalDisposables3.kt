package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The RxJava 3 work that outlives any screen (as GlobalDisposables keeps RxJava 2's). */
private val processDisposables3 = CompositeDisposable()

fun Disposable.addTo(): Disposable = apply { processDisposables3.add(this) }
