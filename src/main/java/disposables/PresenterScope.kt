package disposables

import io.reactivex.disposables.Disposable
import presentation.base2.BasePresenter

/** Keeps the subscription as long as the presenter: it is disposed of with its subscriptions. */
fun BasePresenter<*>.addToScope(disposable: Disposable): Disposable = disposable.addTo(subscriptions)
