package selfieanalytics

import analytics3.AnalyticsTrackerBase
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/** The presenter of a selfie verification page that only reports to analytics. */
class LanneVikAnalyticsPresenter(private val analyticsService: AnalyticsTrackerBase) : BasePresenter<StatefulScreen>()
