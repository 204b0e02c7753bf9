/*
 * Startup task that, when the NOTIFICATION_METRIC remote setting is on, tracks one metric event
 * per processor name coming from the notification queue. The setting is read once, when the
 * Completable runs.
 */
package app.startup2

import app.journey.notification.ProcessorNameQueue
import app.startup.StartupTaskGroup
import disposal.DisposeBag
import disposal.addTo
import io.reactivex.Completable
import metrics.MetricsEvent
import metrics.MetricsManager
import settings.RemoteSettingKey
import settings.RemoteSettings

class NotificationMetricTask(
    private val remoteSettingsResource: RemoteSettings,
    private val metricsManager: MetricsManager,
    private val notificationMetricManager: ProcessorNameQueue,
    private val userDisposeBag: DisposeBag,
) : StartupTaskGroup<Unit> {

    /**
     * Completes right after subscribing; the long-lived subscription is kept by userDisposeBag.
     */
    override fun buildCompletable(): Completable =
        Completable.fromCallable { trackNotificationMetric() }

    private fun trackNotificationMetric() {
        if (remoteSettingsResource.isEnabled(RemoteSettingKey.NOTIFICATION_METRIC)) {
            // Names returned by drainPending are emitted before any names observed later. Each
            // name produces one NotificationMetric event.
            notificationMetricManager
                .observeProcessorNames()
                .startWith(notificationMetricManager.drainPending())
                .subscribe(::sendNotificationMetric)
                .addTo(userDisposeBag)
        }
    }

    private fun sendNotificationMetric(processorName: String) {
        metricsManager.track(MetricsEvent.NotificationMetric(processorName = processorName))
    }
}
