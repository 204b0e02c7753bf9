package app.journey.navigation

/** A dialog or sheet that the journey navigator shows over the journey screens. */
interface Dialog

typealias Dialog2 = Dialog
