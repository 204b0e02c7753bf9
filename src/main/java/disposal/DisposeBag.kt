package disposal

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import presentation.base2.BasePresenter

/**
 * Holds subscriptions until it is cleared (they are disposed and the bag takes new ones) or
 * disposed (later ones are disposed at once).
 */
class DisposeBag {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun clear() = disposables.clear()

    fun dispose() = disposables.dispose()

    val isDisposed: Boolean
        get() = disposables.isDisposed
}

fun Disposable.addTo(bag: DisposeBag): Disposable = apply { bag.add(this) }

@JvmName("addToBag")
fun addTo(disposable: Disposable, bag: DisposeBag): Disposable = disposable.addTo(bag)

/** Keeps the subscription until the presenter's view pauses. */
fun BasePresenter<*>.track(disposable: Disposable): Disposable = disposable.also { subscriptions.add(it) }
