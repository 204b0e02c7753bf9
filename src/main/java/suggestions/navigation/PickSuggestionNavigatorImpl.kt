/*
 * Carries out pick-suggestion navigation by writing state into stores keyed by a view class and
 * then moving between activities. Opening the picker stores its PickSuggestionViewState under
 * PickSuggestionView before the activity starts. Both location returns wrap the location in an
 * AddressSelectorResult, store it under MyPlacesSuggestionsView and go back. saveViewState stores
 * any given state under ChooseLocationFromMapView.
 */
package suggestions.navigation

import app.myplaces.suggestions.MyPlacesSuggestionsView
import app.navigation2.Navigator2
import app.locationonmap.ChooseLocationFromMapView
import app.viewstate.ViewState
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionViewState
import selectorresult.AddressSelectorResult
import screenconfig.ScreenConfig
import rider.addressselector.AddressSelectorLocation
import viewstate.StateWriter

class PickSuggestionNavigatorImpl(
  private val activityNavigator: Navigator2,
  private val viewStateSaver: ViewStateWriter,
  private val resultStateSaver: StateWriter
) : PickSuggestionNavigator {
  override fun openPickSuggestion(locationScreenConfig: ScreenConfig, initialText: String) {
    // The state is saved before navigating, so it is already stored when PickSuggestionActivity
    // starts.
    viewStateSaver.saveState(
      PickSuggestionView::class, PickSuggestionViewState(locationScreenConfig, initialText)
    )
    activityNavigator.navigateTo(PickSuggestionActivity::class.java)
  }

  override fun returnLocation(addressSelectorLocation: AddressSelectorLocation) {
    finishWithResult(AddressSelectorResult.Location(addressSelectorLocation))
  }

  override fun saveViewState(state: ViewState) {
    // The key is always ChooseLocationFromMapView, whatever type of state is passed.
    viewStateSaver.saveState(ChooseLocationFromMapView::class, state)
  }

  override fun returnLocationWithConfig(
    screenConfig: ScreenConfig,
    addressSelectorLocation: AddressSelectorLocation
  ) {
    finishWithResult(AddressSelectorResult.LocationWithConfig(addressSelectorLocation, screenConfig))
  }

  override fun goBack() {
    activityNavigator.goBack()
  }

  /**
   * Stores the result under MyPlacesSuggestionsView, then leaves the current screen; the result is
   * written before going back.
   */
  private fun finishWithResult(result: AddressSelectorResult) {
    resultStateSaver.saveState(MyPlacesSuggestionsView::class, result)
    activityNavigator.goBack()
  }
}
