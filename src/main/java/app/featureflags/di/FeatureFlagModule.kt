/*
 * Provides a Dagger binding that satisfies FetchUserRemoteSettingsUseCase with a
 * FeatureFlagSettings built from four injected dependencies, so consumers depend only on the
 * use-case type.
 */
package app.featureflags.di

import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import experiments.ExperimentResource
import featureflag.FeatureFlagResource
import remotesettings.FeatureFlagSettings
import remotesettings.FetchUserRemoteSettingsUseCase
import settings.RemoteSettings

@Module
@StabilityInferred(parameters = 1)
class FeatureFlagModule {

    /**
     * No scope annotation is present here, so Dagger calls this for each request of the use case.
     */
    @Provides
    fun provideFeatureFlags(
        remoteSettings: RemoteSettings,
        featureFlagResource: FeatureFlagResource,
        analyticsService: AnalyticsTrackerBase,
        experimentResource: ExperimentResource
    ) : FetchUserRemoteSettingsUseCase = FeatureFlagSettings(
        featureFlags = featureFlagResource,
        settings = remoteSettings,
        analyticsTracker = analyticsService,
        experimentResource = experimentResource
    )

}
