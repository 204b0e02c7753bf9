package locationselector

import addressselector.navigation.PickSuggestionRouter
import com.cydaza.rider.domain.deviceposition.model.Point
import rider.addressselector.AddressSelectorLocation
import screenconfig.ScreenConfig

/**
 * The address search's router (PickSuggestionRouter) under the names the places flow gives it: its
 * calls open the map picker, or hand the picked place on to the flow's screens.
 */
interface LocationSelectorContract : PickSuggestionRouter {
    fun openLocationOnMap(locationScreenConfig: ScreenConfig, locationOnMap: Point?)
    fun returnLocation(addressSelectorLocation: AddressSelectorLocation, locationScreenConfig: ScreenConfig?, shouldAskAboutName: Boolean?)
    fun returnSelectedLocation(result: AddressSelectorLocation, locationScreenConfig: ScreenConfig?)

    override fun onLocationConfirmed(locationScreenConfig: ScreenConfig, locationOnMap: Point?) =
        openLocationOnMap(locationScreenConfig, locationOnMap)

    override fun onAddressSelected(addressSelectorLocation: AddressSelectorLocation, locationScreenConfig: ScreenConfig?, shouldAskAboutName: Boolean?) =
        returnLocation(addressSelectorLocation, locationScreenConfig, shouldAskAboutName)

    override fun onResultReceived(result: AddressSelectorLocation, locationScreenConfig: ScreenConfig?) =
        returnSelectedLocation(result, locationScreenConfig)
}
