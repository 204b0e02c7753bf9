/*
 * Startup task that reports the app's startup time as a metric when PerformanceMonitor is enabled.
 */
package app.startup2

import app.startup.StartupTaskGroup
import com.cydaza.rider.performance.PerformanceMonitor
import disposal.DisposeBag
import disposal.addTo
import io.reactivex.Completable
import metrics.MetricsEvent
import metrics.MetricsManager

class StartupPerformanceTask(
    private val metricsManager: MetricsManager,
    private val userDisposeBag: DisposeBag,
) : StartupTaskGroup<Unit> {

    /**
     * Completes as soon as the subscription is set up, not when the time is reported.
     */
    override fun buildCompletable(): Completable =
        Completable.fromCallable { trackStartupTime() }

    private fun trackStartupTime() {
        if (PerformanceMonitor.isEnabled()) {
            // take(1) limits reporting to the first startup time, and userDisposeBag keeps the
            // subscription until the time arrives or the bag is disposed.
            PerformanceMonitor
                .startupTimes()
                .take(1)
                .subscribe(::sendStartupTime)
                .addTo(userDisposeBag)
        }
    }

    private fun sendStartupTime(time: Long) {
        metricsManager.track(
            MetricsEvent.StartupTime(time = time)
        )
    }
}
