package booking.cancelreason

import analytics3.AnalyticsTrackerBase
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/**
 * The presenter of the booked vehicle's cancel dialog (CancelReasonDialog, still out of the build),
 * which the home's presenter module registers among its sheets' presenters.
 */
class CancelReasonPresenter(private val analyticsService: AnalyticsTrackerBase) : BasePresenter<StatefulScreen>()
