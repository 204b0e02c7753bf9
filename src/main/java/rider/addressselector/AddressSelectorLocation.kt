/*
 * Holds a chosen address from an autocomplete suggestion, a map point, or both; either may be
 * null.
 */
package rider.addressselector

import com.cydaza.rider.domain.suggestion.SuggestedLocation

import location.Location2

data class AddressSelectorLocation(
    val autocompleteLocation: SuggestedLocation? = null,
    val mapLocation: Location2? = null,
) {

    /**
     * Returns null whenever there is no autocomplete suggestion, even if a map location is set.
     */
    fun getLocationIdentifier(): String? = autocompleteLocation?.locationIdentifier

    override fun toString(): String {
        return "AddressSelectorLocation(locationFromAutocomplete=$autocompleteLocation, locationFromMap=$mapLocation)"
    }
}
