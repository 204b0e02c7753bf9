package metrics

import app.threading.SchedulersProvider
import appstate.DevicePositionListener
import appstate.TravelStateListener
import settings.RemoteSettings

/**
 * Collects the metrics tracked during the session and sends them when the app changes between
 * foreground and background. A failed send drops that batch.
 */
class MetricsManager(
    private val provider: MetricsProviderWrapper,
    private val remoteSettings: RemoteSettings,
    private val threadScheduler: SchedulersProvider,
) : TravelStateListener, DevicePositionListener {

    private val pending = mutableListOf<MetricsEvent>()

    fun track(event: MetricsEvent) {
        synchronized(pending) { pending.add(event) }
    }

    fun flush() {
        val batch = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (batch.isEmpty()) return
        provider.send(batch)
            .subscribeOn(threadScheduler.getIoScheduler())
            .subscribe({}, {})
    }

    override fun onAppForeground() = flush()

    override fun onAppBackground() = flush()
}
