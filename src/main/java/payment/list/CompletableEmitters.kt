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
