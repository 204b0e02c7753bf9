/*
 * Builds the FetchUserRemoteSettingsUseCase for the graph. On each get() it pulls the remote
 * settings, feature flags, analytics tracker and experiment resource from their providers. It
 * hands them to FeatureFlagModule.provideFeatureFlags, which wraps them in a FeatureFlagSettings.
 * create() is how the graph makes this factory. The static provideFeatureFlags() lets a caller
 * that already holds the four inputs skip the providers.
 */
package app.featureflags.di;

import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import experiments.ExperimentResource;
import featureflag.FeatureFlagResource;
import remotesettings.FetchUserRemoteSettingsUseCase;
import settings.RemoteSettings;

/**
 * Supplies FetchUserRemoteSettingsUseCase from FeatureFlagModule.provideFeatureFlags. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class FeatureFlagsFactory implements Factory<FetchUserRemoteSettingsUseCase> {
  public final FeatureFlagModule module;

  public final Provider<RemoteSettings> remoteSettingsProvider;

  public final Provider<FeatureFlagResource> featureFlagResourceProvider;

  public final Provider<AnalyticsTrackerBase> analyticsServiceProvider;

  public final Provider<ExperimentResource> experimentResourceProvider;

  public FeatureFlagsFactory(FeatureFlagModule module, Provider<RemoteSettings> remoteSettingsProvider, Provider<FeatureFlagResource> featureFlagResourceProvider, Provider<AnalyticsTrackerBase> analyticsServiceProvider, Provider<ExperimentResource> experimentResourceProvider) {
    this.module = module;
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.featureFlagResourceProvider = featureFlagResourceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.experimentResourceProvider = experimentResourceProvider;
  }

  @Override
  public FetchUserRemoteSettingsUseCase get() {
    // The four providers are read left to right before the module runs, so one that throws stops
    // the build. Each call yields a new use case, because neither this factory nor the unscoped
    // module method caches.
    return provideFeatureFlags(module, remoteSettingsProvider.get(), featureFlagResourceProvider.get(), analyticsServiceProvider.get(), experimentResourceProvider.get());
  }

  public static FeatureFlagsFactory create(FeatureFlagModule module, Provider<RemoteSettings> remoteSettingsProvider, Provider<FeatureFlagResource> featureFlagResourceProvider, Provider<AnalyticsTrackerBase> analyticsServiceProvider, Provider<ExperimentResource> experimentResourceProvider) {
    return new FeatureFlagsFactory(module, remoteSettingsProvider, featureFlagResourceProvider, analyticsServiceProvider, experimentResourceProvider);
  }

  public static FetchUserRemoteSettingsUseCase provideFeatureFlags(FeatureFlagModule instance, RemoteSettings remoteSettings, FeatureFlagResource featureFlagResource, AnalyticsTrackerBase analyticsService, ExperimentResource experimentResource) {
    // The module method returns a newly constructed FeatureFlagSettings, which is never null, so
    // this check does not throw for the module shown.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags(remoteSettings, featureFlagResource, analyticsService, experimentResource));
  }
}
