package remotesettings

import analytics3.AnalyticsRemoteSetting
import analytics3.AnalyticsTrackerBase
import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag
import experiments.ExperimentResource
import featureflag.FeatureFlagResource
import settings.RemoteSettings

/** Fetches the rider's remote flags and hands them to analytics as the session's remote settings. */
class FeatureFlagSettings(
    private val featureFlags: FeatureFlagResource,
    private val settings: RemoteSettings,
    private val analyticsTracker: AnalyticsTrackerBase,
    private val experimentResource: ExperimentResource,
) : FetchUserRemoteSettingsUseCase {

    override fun execute(): r_2<List<FeatureFlag>> =
        featureFlags.fetchRemoteFlags().doOnNext { flags ->
            analyticsTracker.setRemoteSettings(flags.map { AnalyticsRemoteSetting(it.featureFlag.value, it.value.toString()) })
        }
}
