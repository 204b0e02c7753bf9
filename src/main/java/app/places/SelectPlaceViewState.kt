/*
 * View state carrying the place shortcuts the screen offers to add.
 */
package app.places

import app.places2.PlaceShortcut
import app.viewstate.ViewState

data class SelectPlaceViewState(val placesToAdd: List<PlaceShortcut>) : ViewState
