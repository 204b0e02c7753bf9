/*
 * Supplies a String-keyed CacheDataSource of JourneyRefinementsCache, built by
 * JourneyRefinementsModule from a Clock. That data source type is what
 * JourneyRefinementsMapProvider takes in to build the tiered cache.
 */
package app.di;

import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import cache.CacheDataSource;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyRefinementsCacheProvider implements Factory<CacheDataSource<String, JourneyRefinementsCache>> {
  public final JourneyRefinementsModule module;

  public final Provider<Clock> clockProvider;

  public JourneyRefinementsCacheProvider(
      JourneyRefinementsModule module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  /**
   * Resolves clockProvider on each call and keeps nothing. Two calls may therefore give two data
   * sources unless the module or the binding shares one.
   */
  @Override
  public CacheDataSource<String, JourneyRefinementsCache> get() {
    return provideJourneyRefinementsCache(module, clockProvider.get());
  }

  public static JourneyRefinementsCacheProvider create(
      JourneyRefinementsModule module, Provider<Clock> clockProvider) {
    return new JourneyRefinementsCacheProvider(module, clockProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static CacheDataSource<String, JourneyRefinementsCache> provideJourneyRefinementsCache(
      JourneyRefinementsModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsCache(clock));
  }
}
