package selectorresult

import rider.addressselector.AddressSelectorLocation
import screenconfig.ScreenConfig
import viewstate.UiState

/** A place handed back to the address search (from the map): as it is, or with the kind of place it is saved as. */
sealed class AddressSelectorResult : UiState {
    data class Location(val location: AddressSelectorLocation) : AddressSelectorResult()
    data class LocationWithConfig(val location: AddressSelectorLocation, val screenConfig: ScreenConfig) : AddressSelectorResult()
}
