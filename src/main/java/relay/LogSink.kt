package relay

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** A hot stream that values are pushed into (accept) and that observers read (observe). */
class LogSink<T : Any> internal constructor(private val subject: PublishSubject<T>) {
    fun accept(value: T) = subject.onNext(value)
    fun publish(value: T) = accept(value)
    fun observe(): Observable<T> = subject.hide()
}

object RepositoryFactory {
    /** A relay that hands each value to the observers subscribed at that moment. */
    fun <T : Any> create(): LogSink<T> = LogSink(PublishSubject.create())
}
