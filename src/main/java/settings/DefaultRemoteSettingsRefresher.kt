package settings

import analytics3.AnalyticsRemoteSetting
import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import experiments.ExperimentResource
import io.reactivex.Single

/**
 * Fetches the remote settings on the io scheduler; once new values are in, the analytics get every
 * setting's value.
 */
class DefaultRemoteSettingsRefresher(
    private val threadScheduler: SchedulersProvider,
    private val remoteSettings: RemoteSettings,
    private val analyticsService: AnalyticsTrackerBase,
    private val experimentResource: ExperimentResource
) : RemoteSettingsRefresher {

    override fun execute(): Single<Boolean> = remoteSettings.fetch()
        .subscribeOn(threadScheduler.getIoScheduler())
        .doOnSuccess { updated ->
            if (updated) {
                analyticsService.setRemoteSettings(RemoteSettingKey.values().map { AnalyticsRemoteSetting(it.value, remoteSettings.value(it)) })
            }
        }
}
