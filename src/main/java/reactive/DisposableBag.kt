/*
 * Collects RxJava subscriptions so that their owner can dispose all of them with one clear call.
 */
package reactive

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The subscriptions of one owner, cleared together. */
class DisposableBag {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}

/**
 * Returns the same disposable, so it can end a subscribe chain.
 */
fun Disposable.addTo(bag: DisposableBag): Disposable = apply { bag.add(this) }
