/*
 * Moves away from the pick-suggestion screen or loads its content. Activity-level moves go through
 * Navigator2. showLocationScreen writes a MyPlacesSuggestionsViewState and then puts a
 * SuggestionsFragment in the container.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.fragment.app.FragmentManager
import com.karumi.dexter.R
import screenconfig.ScreenConfig
import app.myplaces.suggestions.MyPlacesSuggestionsView
import myplacessuggestions.MyPlacesSuggestionsViewState
import app.myplaces.suggestions.SuggestionsFragment
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter

class PickSuggestionNavigator(
    private val fragmentManager: FragmentManager,
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter
) {

    fun openHome() {
        activityNavigator.goToJourneyActivityClearingBackStack()
    }

    fun goBack() {
        activityNavigator.goBack()
    }

    /**
     * State is saved under the MyPlacesSuggestionsView key before the transaction, so the new
     * fragment can read it, always with edit mode off. replace removes any fragment already in the
     * container.
     */
    fun showLocationScreen(locationScreenConfig: ScreenConfig, initialSearch: String) {
        viewStateSaver.saveState(
            MyPlacesSuggestionsView::class,
            MyPlacesSuggestionsViewState(locationScreenConfig, initialSearch, isEditMode = false)
        )

        fragmentManager.beginTransaction()
            .replace(R.id.container, SuggestionsFragment())
            .commit()
    }
}
