package app.journey.ui

import app.viewstate.ViewState

/** The finished journey whose detail screen opens, by its id. */
data class ElraLixDetailViewState(val elraLixId: String) : ViewState
