package metrics

import io.reactivex.Completable

/** Reports metrics to the app's own backend. */
class RiderMetricProvider(private val api: MetricsRemoteSource) {
    fun send(events: List<MetricsEvent>): Completable = api.send(events)
}
