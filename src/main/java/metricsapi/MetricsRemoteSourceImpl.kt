/*
 * Sends each batch as a single request, wrapping every event's name and values map unchanged in
 * the body's metrics list.
 */
package metricsapi

import com.cydaza.rider.data.metrics.MetricsApiDefinition
import io.reactivex.Completable
import metrics.MetricsEvent
import metrics.MetricsRemoteSource

class MetricsRemoteSourceImpl(private val definition: MetricsApiDefinition) : MetricsRemoteSource {
    override fun send(events: List<MetricsEvent>): Completable =
        definition.sendMetrics(MetricsRequestApiModel(events.map { MetricApiModel(it.name, it.values) }))
}
