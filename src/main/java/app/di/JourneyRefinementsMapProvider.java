/*
 * Wraps the String-keyed CacheDataSource of JourneyRefinementsCache in an RxTieredCache via
 * JourneyRefinementsModule.provideJourneyRefinementsCacheRepository. Its input type is what
 * JourneyRefinementsCacheProvider yields, and its result type is the cache that
 * JourneyRefinementsStoreProvider takes. Together the types form a chain: Clock, then data source,
 * then tiered cache, then RefinementsSource.
 */
package app.di;

import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import cache.CacheDataSource;
import cache.RxTieredCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyRefinementsMapProvider implements Factory<RxTieredCache<String, JourneyRefinementsCache>> {
  public final JourneyRefinementsModule module;

  public final Provider<CacheDataSource<String, JourneyRefinementsCache>> cacheDataSourceProvider;

  public JourneyRefinementsMapProvider(
      JourneyRefinementsModule module,
      Provider<CacheDataSource<String, JourneyRefinementsCache>> cacheDataSourceProvider) {
    this.module = module;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
  }

  /**
   * Resolves the data source provider on every call. The key and value types here must match those
   * in the neighbouring refinements factories, or the code stops compiling.
   */
  @Override
  public RxTieredCache<String, JourneyRefinementsCache> get() {
    return provideJourneyRefinementsCacheRepository(module, cacheDataSourceProvider.get());
  }

  public static JourneyRefinementsMapProvider create(
      JourneyRefinementsModule module,
      Provider<CacheDataSource<String, JourneyRefinementsCache>> cacheDataSourceProvider) {
    return new JourneyRefinementsMapProvider(module, cacheDataSourceProvider);
  }

  public static RxTieredCache<String, JourneyRefinementsCache> provideJourneyRefinementsCacheRepository(
      JourneyRefinementsModule instance,
      CacheDataSource<String, JourneyRefinementsCache> cacheDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsCacheRepository(cacheDataSource));
  }
}
