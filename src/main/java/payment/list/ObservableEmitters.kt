package payment.list

import io.reactivex.ObservableEmitter

/** Emits [value] unless the subscriber has gone. */
fun <T : Any> ObservableEmitter<T>.onNextIfNotDisposed(value: T) {
    if (!isDisposed) onNext(value)
}

/** Same as onNextIfNotDisposed, for callbacks that may arrive after disposal. */
fun <T : Any> ObservableEmitter<T>.safeOnNext(value: T) = onNextIfNotDisposed(value)

/** Fails the stream unless the subscriber has gone; tryOnError keeps a late error from crashing. */
fun <T : Any> ObservableEmitter<T>.onErrorDisposed(error: Throwable) {
    if (!isDisposed) tryOnError(error)
}
