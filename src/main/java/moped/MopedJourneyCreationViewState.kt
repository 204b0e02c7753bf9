package moped

import app.viewstate.ViewState

/** The moped a deep link opened the moped journey creation with. */
data class MopedJourneyCreationViewState(val assetId: String) : ViewState
