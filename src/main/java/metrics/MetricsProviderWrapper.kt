package metrics

import io.reactivex.Completable

/** Hands metrics to every provider that reports them. */
interface MetricsProviderWrapper {
    fun send(events: List<MetricsEvent>): Completable
}

class MetricsProviderWrapperImpl(private val providers: List<RiderMetricProvider>) : MetricsProviderWrapper {
    override fun send(events: List<MetricsEvent>): Completable =
        Completable.merge(providers.map { it.send(events) })
}
