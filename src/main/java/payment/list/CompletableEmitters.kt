package payment.list

import io.reactivex.CompletableEmitter

/** Completes the emitter's Completable. */
fun CompletableEmitter.complete() = onComplete()

/** Fails the emitter's Completable with [error]. */
fun CompletableEmitter.fail(error: Throwable) = onError(error)
