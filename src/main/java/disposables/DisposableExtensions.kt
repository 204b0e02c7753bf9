package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps the subscription in [composite], so clearing it disposes of this one too. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable = apply { composite.add(this) }

/** For Java-style callers. */
object DisposableExtensions {
    /** Keeps a subscription that lives as long as the process (the app's bootstraps). */
    fun keepAlive(disposable: Disposable) {
        disposable.addTo()
    }

    fun Disposable.disposeBy() = keepAlive(this)

    fun addTo(disposable: Disposable, composite: CompositeDisposable): Disposable = disposable.addTo(composite)

    /** Keeps a subscription that must outlive the screen that started it. */
    fun retain(disposable: Disposable) = keepAlive(disposable)
}
