package mvp

import connectivity.Reachability
import io.reactivex.disposables.CompositeDisposable
import presentation.base2.BasePresenter

/** A presenter of a journey sheet that shows a view and follows the backend's reachability. */
abstract class MvpPresenter<V : MvpView>(reachability: Reachability) : BasePresenter<V>() {

    init {
        setReachability(reachability)
    }

    /** The subscriptions the presenter keeps while its view is shown. */
    val disposeBag: CompositeDisposable get() = subscriptions

    open fun onViewCreated() = Unit

    open fun onHide() = Unit

    open fun onClosed() = Unit

    open fun hideLoading() {
        view?.hideLoading()
    }
}
