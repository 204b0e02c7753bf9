package cache

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Keeps the last item given and replays it to each new observer, then every later one. */
class SingleReplayedItemCache<T : Any> {

    private val subject = BehaviorSubject.create<T>()

    fun observe(): Observable<T> = subject

    fun update(item: T) = subject.onNext(item)
}
