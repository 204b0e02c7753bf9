/*
 * Navigation for the pick-suggestion flow: open the picker with a screen config and initial text,
 * return a chosen location with or without a config, save a view state, or go back.
 */
package suggestions.navigation

import app.viewstate.ViewState
import screenconfig.ScreenConfig
import rider.addressselector.AddressSelectorLocation

interface PickSuggestionNavigator {
  fun openPickSuggestion(locationScreenConfig: ScreenConfig, initialText: String)
  fun returnLocation(addressSelectorLocation: AddressSelectorLocation)
  fun returnLocationWithConfig(screenConfig: ScreenConfig, addressSelectorLocation: AddressSelectorLocation)
  fun saveViewState(state: ViewState)
  fun goBack()
}
