/*
 * Drives the select-place screen. On attach, it reads stored view state and shows the places to
 * add, if there are any. On each resume, it looks for a place flow result; if one exists, it saves
 * the result under the PlaceFlowAction key and navigates back. The goTo methods open the
 * add-favorite flow with Favorite, Home or Work.
 */
package app.places

import app.myplaces.flow.MyPlacesFlowCoordinator
import placeflow.PlaceFlowAction
import placeflow.PlaceFlowResult
import screenconfig.ScreenConfig
import app.viewstate.ViewStateReader
import presentation.base2.BasePresenter
import app.viewstate.ViewStateReader as StateReader
import app.viewstate.ViewStateWriter as StateWriter

open class SelectPlacePresenter(
    private val navigator: MyPlacesFlowCoordinator,
    private val viewStateLoader: ViewStateReader,
    private val resultLoader: StateReader,
    private val resultStateSaver: StateWriter) :
    BasePresenter<SelectPlaceView>() {

    override fun onResume2() {
        super.onResume2()
        sendResult()
    }

    private fun sendResult() {
        // When no result is stored, nothing else happens and the screen stays.
        val result = resultLoader.consumeState<PlaceFlowResult>(PlaceFlowAction::class)

        result?.let {
            // The result is written before goBack, so it is already stored when the navigation
            // runs.
            resultStateSaver.saveState(PlaceFlowAction::class, result)
            navigator.goBack()
        }
    }

    fun showPlaces() {
        val state = viewStateLoader.consumeState<SelectPlaceViewState>(SelectPlaceView::class)
        // With no stored state, no places are shown.
        state?.let {
            view?.showPlaces(it.placesToAdd)
        }
    }

    fun goToFavorite() {
        navigator.addFavoriteLocation(ScreenConfig.Favorite)
    }

    fun goToHome() {
        navigator.addFavoriteLocation(ScreenConfig.Home)
    }

    fun goToWork() {
        navigator.addFavoriteLocation(ScreenConfig.Work)
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        showPlaces()
    }
}
