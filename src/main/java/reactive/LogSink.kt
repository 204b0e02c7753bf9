package reactive

import io.reactivex.Observable

/**
 * A hot stream that callers push values (or a failure) into and others observe.
 */
interface LogSink<T> {
    fun emit(obj: T)
    fun observe(): Observable<T>
    fun fail(error: Throwable)
    fun hasObservers(): Boolean
}
