/*
 * Dagger factory that builds an in-memory cache of EstimationCacheModel values keyed by String,
 * passing a Clock to JourneyEstimateModule.provideEstimateCache. Its output type is the one
 * EstimationCacheSourceFactory takes as input.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.estimate.EstimationCacheModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class EstimationCacheFactory implements Factory<InMemoryCacheDataSource<String, EstimationCacheModel>> {
  public final JourneyEstimateModule module;

  public final Provider<Clock> providerProvider;

  public EstimationCacheFactory(JourneyEstimateModule module,
      Provider<Clock> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, EstimationCacheModel> get() {
    // The Clock is resolved per call and handed straight to the module. The cache built from it is
    // not kept here, so each call runs the module again.
    return proxyProvideEstimateCache(module, providerProvider.get());
  }

  public static EstimationCacheFactory create(JourneyEstimateModule module,
      Provider<Clock> providerProvider) {
    return new EstimationCacheFactory(module, providerProvider);
  }

  public static InMemoryCacheDataSource<String, EstimationCacheModel> proxyProvideEstimateCache(
      JourneyEstimateModule instance, Clock provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideEstimateCache(provider));
  }
}
