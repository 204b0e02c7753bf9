package mvp

import presentation.base.StatefulScreen

/** The view of an MvpPresenter. */
interface MvpView : StatefulScreen {
    fun hideLoading()
}
