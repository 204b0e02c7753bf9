/*
 * Supplies a RefinementsSource built by JourneyRefinementsModule.provideJourneyRefinements from a
 * RefinementsApi and a String-keyed RxTieredCache of JourneyRefinementsCache. The instance keeps
 * the module and two providers. The static method makes the module call and rejects a null result.
 */
package app.di;

import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import app.journey7.RefinementsApi;
import app.journey7.RefinementsSource;
import cache.RxTieredCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyRefinementsStoreProvider implements Factory<RefinementsSource> {
  public final JourneyRefinementsModule module;

  public final Provider<RefinementsApi> refinementsApiProvider;

  /**
   * Same cache type that JourneyRefinementsMapProvider produces.
   */
  public final Provider<RxTieredCache<String, JourneyRefinementsCache>> cacheProvider;

  public JourneyRefinementsStoreProvider(
      JourneyRefinementsModule module,
      Provider<RefinementsApi> refinementsApiProvider,
      Provider<RxTieredCache<String, JourneyRefinementsCache>> cacheProvider) {
    this.module = module;
    this.refinementsApiProvider = refinementsApiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Both providers are queried on every call, refinementsApiProvider first.
   */
  @Override
  public RefinementsSource get() {
    return provideJourneyRefinements(module, refinementsApiProvider.get(), cacheProvider.get());
  }

  public static JourneyRefinementsStoreProvider create(
      JourneyRefinementsModule module,
      Provider<RefinementsApi> refinementsApiProvider,
      Provider<RxTieredCache<String, JourneyRefinementsCache>> cacheProvider) {
    return new JourneyRefinementsStoreProvider(module, refinementsApiProvider, cacheProvider);
  }

  /**
   * Can be called without a factory instance, given an API and a cache that are already built. A
   * null return from the module throws NullPointerException.
   */
  public static RefinementsSource provideJourneyRefinements(
      JourneyRefinementsModule instance, RefinementsApi refinementsApi,
      RxTieredCache<String, JourneyRefinementsCache> cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinements(refinementsApi, cache));
  }
}
