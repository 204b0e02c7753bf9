package app.rx

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable): Disposable = apply { composite.add(this) }

/** Subscribes, handing each item to [onNext] and a failure to [onError], which by default drops it. */
fun <T : Any> io.reactivex.Observable<T>.subscribeSafely(onError: (Throwable) -> Unit = {}, onNext: (T) -> Unit): Disposable = subscribe(onNext, onError)

/** Subscribes with the error handler first, then the completion. */
fun Completable.subscribeBy(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable = subscribe(onComplete, onError)

/** Keeps the subscription until it ends, outside any screen. */
fun Disposable.retain(): Disposable = apply { disposables.registerDisposable(this) }

/** Completes when the observable does, ignoring its items. */
fun <T : Any> io.reactivex.Observable<T>.toCompletable(): Completable = ignoreElements()

/** The same completion as an RxJava 3 Completable (for callers on RxJava 3); disposing it disposes this. */
fun Completable.toV3(): io.reactivex.rxjava3.core.Completable =
    io.reactivex.rxjava3.core.Completable.create { emitter ->
        val subscription = subscribe(emitter::onComplete, emitter::tryOnError)
        emitter.setCancellable(subscription::dispose)
    }
