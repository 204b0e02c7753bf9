/*
 * Builds the HereStream analytics task for the graph: get() takes the HereStream, the analytics
 * tracker and the user's DisposeBag from their providers and passes them to the module's
 * provideSubscribeToHereBootstrap. The static provider method wraps that call in a null check, so
 * a module returning null fails at this point rather than later.
 */
package inject;

import analytics3.AnalyticsTrackerBase;
import app.startup2.HereStreamAnalyticsTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disposal.DisposeBag;
import here.HereStream;

/**
 * Supplies HereStreamAnalyticsTask from StartupModule.provideSubscribeToHereBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class SubscribeToHereBootstrapFactory implements Factory<HereStreamAnalyticsTask> {
  public final StartupModule module;

  public final Provider<HereStream> hereStreamProvider;

  /**
   * Supplies the tracker the module receives as analyticsService.
   */
  public final Provider<AnalyticsTrackerBase> analyticsServiceProvider;

  public final Provider<DisposeBag> userDisposeBagProvider;

  public SubscribeToHereBootstrapFactory(StartupModule module, Provider<HereStream> hereStreamProvider, Provider<AnalyticsTrackerBase> analyticsServiceProvider, Provider<DisposeBag> userDisposeBagProvider) {
    this.module = module;
    this.hereStreamProvider = hereStreamProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userDisposeBagProvider = userDisposeBagProvider;
  }

  @Override
  public HereStreamAnalyticsTask get() {
    // The three providers are queried on each call in the module's order: stream, tracker, then
    // dispose bag.
    return provideSubscribeToHereBootstrap(module, hereStreamProvider.get(), analyticsServiceProvider.get(), userDisposeBagProvider.get());
  }

  public static SubscribeToHereBootstrapFactory create(StartupModule module, Provider<HereStream> hereStreamProvider, Provider<AnalyticsTrackerBase> analyticsServiceProvider, Provider<DisposeBag> userDisposeBagProvider) {
    return new SubscribeToHereBootstrapFactory(module, hereStreamProvider, analyticsServiceProvider, userDisposeBagProvider);
  }

  /**
   * Forwards its arguments unchanged, so it can be called with instances already in hand;
   * checkNotNullFromProvides throws a NullPointerException on a null result.
   */
  public static HereStreamAnalyticsTask provideSubscribeToHereBootstrap(StartupModule instance, HereStream hereStream, AnalyticsTrackerBase analyticsService, DisposeBag userDisposeBag) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeToHereBootstrap(hereStream, analyticsService, userDisposeBag));
  }
}
