/*
 * Presenter for the success screen. It logs one view event each time it attaches, and on every
 * resume it starts a two-second timer that finishes the flow with the Fallback route. Pausing
 * cancels that timer.
 */
package solrador

import analytics3.AnalyticsTrackerBase
import app.lannevik.LanneVikEvent
import app.lannevik.LanneVikNavigator
import app.lannevik.LanneVikRoute
import reactive.DisposableBag
import reactive.addTo
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import scheduling.TickerScheduler
import java.util.concurrent.TimeUnit

class LanneVikSuccessPresenter(
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: LanneVikNavigator,
    private val timeMachine: TickerScheduler
) : BasePresenter<StatefulScreen>() {

    /**
     * Holds the pending auto-advance timer, so that clearing it cancels the navigation.
     */
    private val disposables = DisposableBag()

    override fun onPause() {
        super.onPause()
        // Cancels the timer on pause, so the flow never finishes while paused. A later resume
        // starts the full two seconds again.
        disposables.clear()
    }

    override fun onResume2() {
        super.onResume2()
        scheduleAutoAdvance()
    }

    // Leaves the success screen automatically after two seconds
    fun scheduleAutoAdvance() {
        // Clearing first keeps at most one timer pending when this public method is called more
        // than once.
        disposables.clear()
        timeMachine
            .timerLegacy(2, TimeUnit.SECONDS)
            .subscribe {
                navigator.finishWithResult(LanneVikRoute.Fallback)
            }.addTo(disposables)
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Tracked on attach rather than on resume, so pause and resume cycles do not log extra
        // views.
        analyticsService.trackEvent(LanneVikEvent.SuccessView)
    }
}
