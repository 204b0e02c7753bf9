/*
 * Builds the startup performance task for the graph by taking a MetricsManager and the user's
 * DisposeBag from their providers and passing them to the module's
 * provideStartupTimeObserverBootstrap, with the result checked for null.
 */
package inject;

import app.startup2.StartupPerformanceTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disposal.DisposeBag;
import metrics.MetricsManager;

/**
 * Supplies StartupPerformanceTask from StartupModule.provideStartupTimeObserverBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StartupTimeObserverBootstrapFactory implements Factory<StartupPerformanceTask> {
  public final StartupModule module;

  public final Provider<MetricsManager> metricsManagerProvider;

  public final Provider<DisposeBag> userDisposeBagProvider;

  public StartupTimeObserverBootstrapFactory(StartupModule module, Provider<MetricsManager> metricsManagerProvider, Provider<DisposeBag> userDisposeBagProvider) {
    this.module = module;
    this.metricsManagerProvider = metricsManagerProvider;
    this.userDisposeBagProvider = userDisposeBagProvider;
  }

  @Override
  public StartupPerformanceTask get() {
    // Both providers are asked on every call, metrics first and then the dispose bag, matching the
    // module method's parameter order.
    return provideStartupTimeObserverBootstrap(module, metricsManagerProvider.get(), userDisposeBagProvider.get());
  }

  public static StartupTimeObserverBootstrapFactory create(StartupModule module, Provider<MetricsManager> metricsManagerProvider, Provider<DisposeBag> userDisposeBagProvider) {
    return new StartupTimeObserverBootstrapFactory(module, metricsManagerProvider, userDisposeBagProvider);
  }

  /**
   * Usable with instances already in hand; a null from the module is rejected here with a
   * NullPointerException.
   */
  public static StartupPerformanceTask provideStartupTimeObserverBootstrap(StartupModule instance, MetricsManager metricsManager, DisposeBag userDisposeBag) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartupTimeObserverBootstrap(metricsManager, userDisposeBag));
  }
}
