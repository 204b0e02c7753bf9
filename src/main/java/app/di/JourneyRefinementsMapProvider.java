package app.di;

import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import cache.CacheDataSource;
import cache.RxTieredCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps the CacheDataSource from JourneyRefinementsCacheProvider into the RxTieredCache that
 * JourneyRefinementsStoreProvider consumes.
 */
public final class JourneyRefinementsMapProvider implements Factory<RxTieredCache<String, JourneyRefinementsCache>> {
  public final JourneyRefinementsModule module;

  /**
   * Supplies a data source instance, not a factory.
   */
  public final Provider<CacheDataSource<String, JourneyRefinementsCache>> factoryProvider;

  public JourneyRefinementsMapProvider(
      JourneyRefinementsModule module,
      Provider<CacheDataSource<String, JourneyRefinementsCache>> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The data source is resolved on every call. No cache instance is kept here.
   */
  @Override
  public RxTieredCache<String, JourneyRefinementsCache> get() {
    return provideJourneyRefinementsCacheRepository(module, factoryProvider.get());
  }

  public static JourneyRefinementsMapProvider create(
      JourneyRefinementsModule module,
      Provider<CacheDataSource<String, JourneyRefinementsCache>> factoryProvider) {
    return new JourneyRefinementsMapProvider(module, factoryProvider);
  }

  public static RxTieredCache<String, JourneyRefinementsCache> provideJourneyRefinementsCacheRepository(
      JourneyRefinementsModule instance,
      CacheDataSource<String, JourneyRefinementsCache> factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsCacheRepository(factory));
  }
}
