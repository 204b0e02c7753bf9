package app.hire

/**
 * The hire state of an active journey (the rider waits for a driver to accept): the searching sheet,
 * which the journey navigator shows for NavigationSource.Journey.Active.Hire whichever variant of the
 * searching experiment the rider has.
 */
typealias HireFragment = app.searching.SearchingFragment
