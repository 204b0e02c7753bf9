package userblocked

/** The screen that tells a blacklisted rider why they can't order: the blacklist sheet's view, whose saved state it reads. */
typealias UserBlockedView = app.blacklist.BlacklistView
