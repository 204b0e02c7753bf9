package mvp

import app.journey.state3.QuaneVan

/**
 * The view of a journey sheet's presenter. The presenter hands it the journey state; a sheet that
 * draws that state (markers, route) overrides bindState.
 */
interface BaseView : MvpView {
    fun bindState(state: QuaneVan) = Unit
}
