package reactive

import io.reactivex.Observable

/**
 * A hot stream that callers push values (or a failure) into and others observe.
 */
interface LogSink<T> {
    fun emit(value: T)
    fun observe(): Observable<T>
    fun fail(error: Throwable)
    fun hasObservers(): Boolean

    fun accept(value: T) = emit(value)

    fun asObservable(): Observable<T> = observe()

    /** Whether a value was emitted and is kept for new observers (sinks that keep none: false). */
    fun hasValue(): Boolean = false
}
