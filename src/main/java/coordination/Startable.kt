package coordination

import io.reactivex.Completable

/** A start step that runs on an input when its Completable is subscribed. */
interface Startable<T> {
    fun startCompletable(input: T): Completable
}
