package rating

import app.viewstate.ViewState

/** What the rating screen rates: an unrated journey or a finished asset-sharing journey. */
data class RatingViewState(val origin: RatingOrigin) : ViewState
