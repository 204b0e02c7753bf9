package reactive

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object RepositoryFactory {

    /** A sink over a PublishSubject: observers get what is emitted after they subscribe. */
    fun <T : Any> createSink(): LogSink<T> = object : LogSink<T> {
        private val subject = PublishSubject.create<T>()
        override fun emit(value: T) = subject.onNext(value)
        override fun observe(): Observable<T> = subject
        override fun fail(error: Throwable) = subject.onError(error)
        override fun hasObservers(): Boolean = subject.hasObservers()
    }

    /** A relay of the current value: an observer that comes later (a screen opened once the state is known) gets it too. */
    fun <T : Any> createRelay(): LogSink<T> = createJourneySubject()

    fun <T : Any> create(): LogSink<T> = createSink()

    fun <T : Any> createLogSink(): LogSink<T> = createSink()

    fun <T : Any> cache(): cache.SingleReplayedItemCache<T> = cache.SingleReplayedItemCache()

    /** A sink over a BehaviorSubject: new observers get the last value emitted, then the next. */
    fun <T : Any> createJourneySubject(): LogSink<T> = object : LogSink<T> {
        private val subject = BehaviorSubject.create<T>()
        override fun emit(value: T) = subject.onNext(value)
        override fun observe(): Observable<T> = subject
        override fun fail(error: Throwable) = subject.onError(error)
        override fun hasObservers(): Boolean = subject.hasObservers()
        override fun hasValue(): Boolean = subject.hasValue()
    }

    fun <T : Any> createLifecycleSubject(): LogSink<T> = createJourneySubject()
}
