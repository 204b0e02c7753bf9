/*
 * Supplies an InMemoryCacheDataSource keyed by String and holding DisclaimerTypeContentSeenStatus
 * values, which DisclaimerTypeContentSeenStatusModule builds from a Clock. Each get() reads the
 * Clock provider and calls the module method again, and this class keeps no cache instance between
 * calls. A null return throws a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.InMemoryCacheDataSource;
import clock.Clock;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DisclaimerContentSeenStatusMapFactory implements Factory<InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus>> {
  public final DisclaimerTypeContentSeenStatusModule module;

  /**
   * Yields the Clock that is handed to the module each time a cache is requested.
   */
  public final Provider<Clock> providerProvider;

  public DisclaimerContentSeenStatusMapFactory(DisclaimerTypeContentSeenStatusModule module,
      Provider<Clock> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus> get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static DisclaimerContentSeenStatusMapFactory create(
      DisclaimerTypeContentSeenStatusModule module, Provider<Clock> providerProvider) {
    return new DisclaimerContentSeenStatusMapFactory(module, providerProvider);
  }

  /**
   * Proxies {@link DisclaimerTypeContentSeenStatusModule#providesDisclaimerSeenStatusInMemoryCacheDataSource(Clock)}.
   */
  public static InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus> proxyProvide(
      DisclaimerTypeContentSeenStatusModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisclaimerSeenStatusInMemoryCacheDataSource(clock));
  }
}
