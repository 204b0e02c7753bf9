package reactive

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Passes on each value emitted to its observers; a new observer first gets the latest one. */
class BoundsSubject<T : Any> {
    private val subject = BehaviorSubject.create<Any>()

    fun emit(value: T) {
        subject.onNext(value)
    }

    fun onNext(value: T) = emit(value)

    @Suppress("UNCHECKED_CAST")
    fun observable(): Observable<T> = subject.filter { it !== Cleared }.map { it as T }

    fun observe(): Observable<T> = observable()

    /** Forgets the latest value: observers that come after get only the values emitted later. */
    fun clear() {
        subject.onNext(Cleared)
    }

    fun hasValue(): Boolean = value != null

    /** The latest value, if any was emitted. */
    @Suppress("UNCHECKED_CAST")
    val value: T? get() = subject.value?.takeIf { it !== Cleared } as T?

    private object Cleared
}
