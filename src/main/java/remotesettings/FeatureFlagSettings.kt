/*
 * Sits between the flag resource and analytics. Each flag list fetched is also handed to the
 * tracker before it reaches the subscriber.
 */
package remotesettings

import analytics3.AnalyticsRemoteSetting
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.featureflag.FeatureFlag
import experiments.ExperimentResource
import featureflag.FeatureFlagResource
import io.reactivex.Observable
import settings.RemoteSettings

/** Fetches the rider's remote flags and hands them to analytics as the session's remote settings. */
class FeatureFlagSettings(
    private val featureFlags: FeatureFlagResource,
    private val settings: RemoteSettings,
    private val analyticsTracker: AnalyticsTrackerBase,
    private val experimentResource: ExperimentResource,
) : FetchUserRemoteSettingsUseCase {

    /**
     * Each flag is reported as its name value and its value's toString. The tracker call runs on
     * every emission, before downstream sees the list, on the thread the resource emits on.
     */
    override fun execute(): Observable<List<FeatureFlag>> =
        featureFlags.fetchRemoteFlags().doOnNext { flags ->
            analyticsTracker.setRemoteSettings(flags.map { AnalyticsRemoteSetting(it.featureFlag.value, it.value.toString()) })
        }
}
