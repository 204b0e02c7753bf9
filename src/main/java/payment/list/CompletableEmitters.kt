package payment.list

import io.reactivex.CompletableEmitter

/** Completes the emitter's Completable. */
fun CompletableEmitter.complete() = onComplete()

/** Fails the emitter's Completable with [error]. */
fun CompletableEmitter.fail(error: Throwable) = onError(error)

fun CompletableEmitter.completeCompletable() = onComplete()

fun CompletableEmitter.errorCompletable(error: Throwable) = onError(error)

/** On a first error the stream is tried once more; a second error ends it without an error. */
fun <T> io.reactivex.Observable<T>.retryOnceThenEmpty(): io.reactivex.Observable<T> = retry(1).onErrorResumeNext(io.reactivex.Observable.empty())

/** Subscribes to the single, handing its value to [onNext] and its failure to [onError]. */
fun <T : Any> io.reactivex.Single<T>.subscribeSafely(onError: (Throwable) -> Unit, onNext: (T) -> Unit): io.reactivex.disposables.Disposable =
    subscribe(onNext, onError)

fun io.reactivex.Completable.subscribeSafely(onError: (Throwable) -> Unit, onComplete: () -> Unit = {}): io.reactivex.disposables.Disposable =
    subscribe(onComplete, onError)
