package metrics

/** Records a metric of the session; MetricsManager sends it with the others when the app changes state. */
class SendMetricUseCase(private val metricsManager: MetricsManager) {
    fun execute(event: MetricsEvent) = metricsManager.track(event)
}
