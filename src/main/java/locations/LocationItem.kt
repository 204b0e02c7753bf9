package locations

import app.viewstate.ViewState

/** The saved place a location link opens, by its id. */
data class LocationItem(val locationId: String) : ViewState
