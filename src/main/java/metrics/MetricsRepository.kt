package metrics

import app.threading.SchedulersProvider

/** Turns the API requests' timings into metrics of the session. */
class MetricsRepository(
    private val metricsManager: MetricsManager,
    private val threadScheduler: SchedulersProvider,
) : MetricsProcessor {
    override fun process(path: String, status: Int, duration: Long) {
        threadScheduler.getIoScheduler().scheduleDirect { metricsManager.track(MetricsEvent.Request(path, status, duration)) }
    }
}
