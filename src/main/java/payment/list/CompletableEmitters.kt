package payment.list

import io.reactivex.CompletableEmitter

/** Completes the emitter's Completable. */
fun CompletableEmitter.complete() = onComplete()

/** Fails the emitter's Completable with [error]. */
fun CompletableEmitter.fail(error: Throwable) = onError(error)

/** Subscribes to the single, handing its value to [onNext] and its failure to [onError]. */
fun <T : Any> io.reactivex.Single<T>.subscribeSafely(onError: (Throwable) -> Unit, onNext: (T) -> Unit): io.reactivex.disposables.Disposable =
    subscribe(onNext, onError)
