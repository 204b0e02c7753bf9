package app.rx

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable): Disposable = apply { composite.add(this) }

/** Subscribes with the error handler first, then the completion. */
fun Completable.subscribeBy(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable = subscribe(onComplete, onError)

/** Keeps the subscription until it ends, outside any screen. */
fun Disposable.retain(): Disposable = apply { disposables.registerDisposable(this) }
