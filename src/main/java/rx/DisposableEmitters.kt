package rx

import be0.b0_2
import be0.c_2
import be0.m_2
import be0.t_2

/**
 * Each helper checks isDisposed first, so a signal sent after the consumer disposed is dropped
 * rather than delivered.
 */
fun <T : Any> b0_2<T>.successSingle(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

fun <T> b0_2<T>.errorSingle(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> m_2<T>.completeMaybe() {
    if (!isDisposed) {
        onComplete()
    }
}


fun <T : Any> m_2<T>.successMaybe(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

fun c_2.completeCompletable() {
    if (!isDisposed) {
        onComplete()
    }
}

fun c_2.errorCompletable(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> t_2<T>.errorObservable(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun <T> t_2<T>.completeObservable() {
    if (!isDisposed) {
        onComplete()
    }
}

fun <T : Any> t_2<T>.nextObservable(value: T) {
    if (!isDisposed) {
        onNext(value)
    }
}
