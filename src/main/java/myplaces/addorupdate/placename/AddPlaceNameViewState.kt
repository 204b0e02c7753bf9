package myplaces.addorupdate.placename

import app.viewstate.ViewState
import placeconfig.PlaceConfiguration

/** The place being named, as the naming screen receives it. */
data class AddPlaceNameViewState(val place: PlaceConfiguration) : ViewState
