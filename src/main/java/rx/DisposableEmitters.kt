package rx

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter

/**
 * Each helper checks isDisposed first, so a signal sent after the consumer disposed is dropped
 * rather than delivered.
 */
fun <T : Any> SingleEmitter<T>.successSingle(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

fun <T> SingleEmitter<T>.errorSingle(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> MaybeEmitter<T>.completeMaybe() {
    if (!isDisposed) {
        onComplete()
    }
}


fun <T : Any> MaybeEmitter<T>.successMaybe(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

fun CompletableEmitter.completeCompletable() {
    if (!isDisposed) {
        onComplete()
    }
}

fun CompletableEmitter.errorCompletable(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> ObservableEmitter<T>.errorObservable(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> ObservableEmitter<T>.completeObservable() {
    if (!isDisposed) {
        onComplete()
    }
}

fun <T : Any> ObservableEmitter<T>.nextObservable(value: T) {
    if (!isDisposed) {
        onNext(value)
    }
}
