/*
 * Dagger factory that wraps an InMemoryCacheDataSource of EstimationCacheModel into an
 * RxTieredCache through JourneyEstimateModule.provideEstimateCacheRepository. Its input type
 * matches EstimationCacheFactory's output. The field named source holds the module, not a data
 * source.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.estimate.EstimationCacheModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class EstimationCacheSourceFactory implements Factory<RxTieredCache<String, EstimationCacheModel>> {
  public final JourneyEstimateModule source;

  public final Provider<InMemoryCacheDataSource<String, EstimationCacheModel>> provider;

  public EstimationCacheSourceFactory(JourneyEstimateModule source,
      Provider<InMemoryCacheDataSource<String, EstimationCacheModel>> provider) {
    this.source = source;
    this.provider = provider;
  }

  @Override
  public RxTieredCache<String, EstimationCacheModel> get() {
    // The in-memory source is fetched from its provider on every call, and the module's result is
    // then null-checked, so a null raises NullPointerException.
    return proxyProvideEstimateCacheRepository(source, provider.get());
  }

  public static EstimationCacheSourceFactory create(JourneyEstimateModule source,
      Provider<InMemoryCacheDataSource<String, EstimationCacheModel>> provider) {
    return new EstimationCacheSourceFactory(source, provider);
  }

  public static RxTieredCache<String, EstimationCacheModel> proxyProvideEstimateCacheRepository(
      JourneyEstimateModule instance, InMemoryCacheDataSource<String, EstimationCacheModel> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideEstimateCacheRepository(provider));
  }
}
