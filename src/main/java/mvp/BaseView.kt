package mvp

import app.journey.state3.QuaneVan

/** The view of a journey sheet's presenter: it is given the journey state it draws. */
interface BaseView : MvpView {
    fun bindState(state: QuaneVan)
}
