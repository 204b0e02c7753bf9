/*
 * Fixed set of place shortcuts (home, work and other places), each a singleton that pairs a
 * drawable resource id with a string-resource label for display.
 */
package app.places2

import app.ui.TextResource
import com.solvovo.passenger.android.R

sealed class PlaceShortcut(val icon: Int, val name: TextResource) {

    object HomePlaceItem : PlaceShortcut(
        icon = R.drawable.ic_homeon,
        name = TextResource(R.string.my_places_home)
    )

    object WorkPlaceItem : PlaceShortcut(
        icon = R.drawable.ic_workon,
        name = TextResource(R.string.my_places_work)
    )

    object OtherPlacesItem : PlaceShortcut(
        icon = R.drawable.ic_favouriteon,
        name = TextResource(R.string.my_places_other_places)
    )
}
