/*
 * Screen contract with one call to show place shortcuts.
 */
package app.places

import app.places2.PlaceShortcut
import presentation.base.StatefulScreen

interface SelectPlaceView : StatefulScreen {
    fun showPlaces(places: List<PlaceShortcut>)
}
