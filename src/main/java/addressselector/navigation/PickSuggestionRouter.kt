package addressselector.navigation

import app.navigation2.Navigator2
import com.cydaza.rider.domain.deviceposition.model.Point
import rider.addressselector.AddressSelectorLocation
import screenconfig.ScreenConfig

/** Where the address search hands the picked place (or the map's point) on. */
interface PickSuggestionRouter {
    fun onAddressSelected(addressSelectorLocation: AddressSelectorLocation, locationScreenConfig: ScreenConfig?, shouldAskAboutName: Boolean?)
    fun onLocationConfirmed(locationScreenConfig: ScreenConfig, locationOnMap: Point?)
    fun onResultReceived(result: AddressSelectorLocation, locationScreenConfig: ScreenConfig?)
    val activityNavigator: Navigator2

    /** Closes the search's screen. */
    fun finish() {
        activityNavigator.finish()
    }
}
