/*
 * Binds LocalFeatureFlagsUseCase to FetchLocalFeatureFlags, built with the schedulers provider and
 * the feature flag resource.
 */
package app.featureflags

import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import featureflag.FeatureFlagResource
import featureflag.FetchLocalFeatureFlags
import featureflag.LocalFeatureFlagsUseCase

@Module
class FeatureFlagModule2 {
    @Provides
    fun provideFeatureFlagRepository(
        threadScheduler: SchedulersProvider,
        featureFlagResource: FeatureFlagResource
    ): LocalFeatureFlagsUseCase {
        return FetchLocalFeatureFlags(threadScheduler, featureFlagResource)
    }
}
