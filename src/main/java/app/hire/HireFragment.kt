package app.hire

import journey.ui2.BaseMapFragment

/**
 * The hire state of an active journey (the rider waits for a driver to accept) when the searching
 * experiment does not pick SearchingFragment: the journey navigator shows it for
 * NavigationSource.Journey.Active.Hire.
 */
class HireFragment : BaseMapFragment()
