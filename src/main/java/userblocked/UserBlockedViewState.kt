package userblocked

/** The blacklist sheet's saved state, under the name the home saves it by. */
typealias UserBlockedViewState = app.blacklist.UserBlacklistViewState
