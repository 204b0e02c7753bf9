package app.di;

import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import cache.CacheDataSource;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The CacheDataSource built here is the type JourneyRefinementsMapProvider wraps in an
 * RxTieredCache.
 */
public final class JourneyRefinementsCacheProvider implements Factory<CacheDataSource<String, JourneyRefinementsCache>> {
  public final JourneyRefinementsModule module;

  /**
   * Despite its name this supplies a Clock.
   */
  public final Provider<Clock> localeProvider;

  public JourneyRefinementsCacheProvider(
      JourneyRefinementsModule module, Provider<Clock> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  /**
   * The Clock is resolved on every call.
   */
  @Override
  public CacheDataSource<String, JourneyRefinementsCache> get() {
    return provideJourneyRefinementsCache(module, localeProvider.get());
  }

  public static JourneyRefinementsCacheProvider create(
      JourneyRefinementsModule module, Provider<Clock> localeProvider) {
    return new JourneyRefinementsCacheProvider(module, localeProvider);
  }

  public static CacheDataSource<String, JourneyRefinementsCache> provideJourneyRefinementsCache(
      JourneyRefinementsModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsCache(clock));
  }
}
