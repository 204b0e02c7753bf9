/*
 * Assembles an EstimateResource from three inputs: the EstimationSource that
 * JourneyEstimateRepositoryProvider supplies, a String-keyed tiered cache of EstimationCacheModel,
 * and an analytics tracker. get() resolves all three providers and passes them to
 * JourneyEstimateModule.provideJourneyEstimateRepository. Nothing is stored between calls.
 */
package app.di;

import com.cydaza.rider.domain.estimate.EstimationCacheModel;
import estimation.EstimateResource;
import estimation.EstimationSource;
import cache.RxTieredCache;
import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EstimationProvider implements Factory<EstimateResource> {
  public final JourneyEstimateModule module;

  public final Provider<EstimationSource> requestProvider;

  public final Provider<RxTieredCache<String, EstimationCacheModel>> cacheProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public EstimationProvider(
      JourneyEstimateModule module,
      Provider<EstimationSource> requestProvider,
      Provider<RxTieredCache<String, EstimationCacheModel>> cacheProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Arguments are evaluated left to right, so requestProvider is resolved first and
   * analyticsTrackerProvider last. An exception from an earlier provider means the later ones are
   * not asked.
   */
  @Override
  public EstimateResource get() {
    return provideJourneyEstimateRepository(module, requestProvider.get(), cacheProvider.get(), analyticsTrackerProvider.get());
  }

  public static EstimationProvider create(
      JourneyEstimateModule module,
      Provider<EstimationSource> requestProvider,
      Provider<RxTieredCache<String, EstimationCacheModel>> cacheProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    return new EstimationProvider(module, requestProvider, cacheProvider, analyticsTrackerProvider);
  }

  /**
   * A null from the module triggers NullPointerException here rather than being returned.
   */
  public static EstimateResource provideJourneyEstimateRepository(
      JourneyEstimateModule instance, EstimationSource request,
      RxTieredCache<String, EstimationCacheModel> cache, AnalyticsTrackerBase analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyEstimateRepository(request, cache, analytics));
  }
}
