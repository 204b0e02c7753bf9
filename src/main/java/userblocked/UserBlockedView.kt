package userblocked

/** The screen that tells a blacklisted rider why they can't order. */
interface UserBlockedView
