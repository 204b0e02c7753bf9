/*
 * Two UiState actions for the place screen: one wraps a geolocation Location, the other an
 * AddressSelectorLocation.
 */
package draberen

import rider.addressselector.AddressSelectorLocation
import geolocation.Location
import viewstate.UiState

sealed class DrabeRenAction : UiState {

    class LocationAction(
        val location: Location
    ) : DrabeRenAction()

    class AddressSelectorAction(
        val addressSelectorLocation: AddressSelectorLocation
    ) : DrabeRenAction()
}
