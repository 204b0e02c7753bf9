/*
 * Handles address selector callbacks when the selector is used to pick a suggestion. A selected
 * address is saved as the pick-suggestion result, and then the screen is closed. Confirmed
 * locations and received results are ignored.
 */
package app.suggestion.pick

import screenconfig.ScreenConfig
import addressselector.navigation.PickSuggestionRouter
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionResult as PickSuggestionState
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import rider.addressselector.AddressSelectorLocation
import viewstate.StateWriter

class PickSuggestionNavigator(
    private val resultStateSaver: StateWriter,
    override val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter
) : PickSuggestionRouter {

    /**
     * The autocomplete location must be non-null, because the !! throws otherwise, before anything
     * is saved. The state is saved before finish so the result is stored before the screen closes.
     */
    override fun onAddressSelected(addressSelectorLocation: AddressSelectorLocation, locationScreenConfig: ScreenConfig?, shouldAskAboutName: Boolean?) {
        resultStateSaver.saveState(
            PickSuggestionView::class,
            PickSuggestionState(addressSelectorLocation.autocompleteLocation!!)
        )
        activityNavigator.finish()
    }

    override fun onLocationConfirmed(locationScreenConfig: ScreenConfig, locationOnMap: Point?) {
    }

    override fun onResultReceived(result: AddressSelectorLocation, locationScreenConfig: ScreenConfig?) {
    }

    override fun finish() {
        super.finish()
    }
}
