/*
 * The static provideInstance takes a tracker that is already resolved, while get() first pulls one
 * from dependencyProvider. Both paths return what provideBannerTrackingManager produces after it
 * passes through e_2.e.
 */
package app.journey.di;

import analytics3.AnalyticsTrackerBase;

import bannertracking.BannerTrackingManager;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Builds the BannerTrackingManager through NordaVanModule from a single
 * AnalyticsTrackerBase input.
 */
public final class ModuleDependentServiceFactory implements c_2<BannerTrackingManager> {
  public final NordaVanModule module;

  public final f<AnalyticsTrackerBase> dependencyProvider;

  public ModuleDependentServiceFactory(NordaVanModule module,
      f<AnalyticsTrackerBase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ModuleDependentServiceFactory create(NordaVanModule module,
      f<AnalyticsTrackerBase> dependencyProvider) {
    return new ModuleDependentServiceFactory(module, dependencyProvider);
  }

  public static BannerTrackingManager provideInstance(NordaVanModule module,
                                                     AnalyticsTrackerBase analyticsTracker) {
    return e_2.e(module.provideBannerTrackingManager(analyticsTracker));
  }

  @Override
  public BannerTrackingManager get() {
    // Nothing is cached here: each call resolves the tracker again and asks the module for a
    // manager, so any reuse is up to the module or the provider.
    return provideInstance(module, dependencyProvider.get());
  }
}
