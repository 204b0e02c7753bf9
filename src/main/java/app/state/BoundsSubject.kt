package app.state

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Holds the latest value of a stream and hands it to its observers, starting with the current one. */
class BoundsSubject<T : Any>(initial: T) {
    private val subject = BehaviorSubject.createDefault(initial)

    fun current(): T = subject.value!!

    fun publish(value: T) {
        subject.onNext(value)
    }

    fun observe(): Observable<T> = subject.hide()
}
