package app.searching

import journey.ui2.BaseMapFragment

/**
 * The hire state of an active journey (the rider waits while drivers are searched) when the
 * searching experiment picks variant A: the journey navigator shows it for
 * NavigationSource.Journey.Active.Hire. Its content (SearchingScreen over HirePresenter's
 * SearchingView) is not in the build yet, so the sheet shows the map alone.
 */
class SearchingFragment : BaseMapFragment()
