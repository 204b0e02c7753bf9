/*
 * Dagger factory that builds an AdsResource. It fetches an AdvertisementManager and an
 * AdvertisementDataSource from its two providers and passes both, with the AdsModule2 instance, to
 * the static provideAdsResource, which calls the module method and rejects a null result.
 */
package app.di;

import ads.AdsResource;
import adsource.AdvertisementDataSource;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AdsResource from AdsModule2.provideAdsResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class AdsResourceFactory implements Factory<AdsResource> {
  public final AdsModule2 module;

  public final Provider<AdvertisementManager> resourceProvider;

  public final Provider<AdvertisementDataSource> apiProvider;

  public AdsResourceFactory(AdsModule2 module, Provider<AdvertisementManager> resourceProvider, Provider<AdvertisementDataSource> apiProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdsResource get() {
    // The manager provider is queried before the data source provider, since Java evaluates
    // arguments left to right.
    return provideAdsResource(module, resourceProvider.get(), apiProvider.get());
  }

  /**
   * Only stores the references, so no provider is queried until get() runs.
   */
  public static AdsResourceFactory create(AdsModule2 module, Provider<AdvertisementManager> resourceProvider, Provider<AdvertisementDataSource> apiProvider) {
    return new AdsResourceFactory(module, resourceProvider, apiProvider);
  }

  public static AdsResource provideAdsResource(AdsModule2 instance, AdvertisementManager resource, AdvertisementDataSource api) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsResource(resource, api));
  }
}
