package reactive

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Passes on each value emitted to its observers; a new observer first gets the latest one. */
class BoundsSubject<T : Any> {
    private val subject = BehaviorSubject.create<T>()

    fun emit(value: T) {
        subject.onNext(value)
    }

    fun observable(): Observable<T> = subject.hide()

    fun hasValue(): Boolean = subject.hasValue()

    /** The latest value, if any was emitted. */
    val value: T? get() = subject.value
}
