/*
 * Dagger factory that resolves an AdsResource, passes it to AdsModule2.provideAdsUseCase and
 * returns the null-checked SyncAdvertisementsUseCase. SharedRepositoryFactory, built on the same
 * module class, takes an AdsDataSource instead.
 */
package app.di;

import ads.AdsResource;

import ads.SyncAdvertisementsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces SyncAdvertisementsUseCase from AdsModule2.provideAdsUseCase. It takes the same
 * AdsResource type as SharedRepositoryFactory.
 */
public final class SharedRepositoryLookupFactory implements Factory<SyncAdvertisementsUseCase> {
  private final AdsModule2 module;
  /**
   * Typed as AdsResource, whatever the field name suggests.
   */
  private final Provider<AdsResource> adsDataSourceProvider;

  public SharedRepositoryLookupFactory(AdsModule2 module,
      Provider<AdsResource> adsDataSourceProvider) {
    this.module = module;
    this.adsDataSourceProvider = adsDataSourceProvider;
  }

  @Override
  public SyncAdvertisementsUseCase get() {
    // Resolves the resource per call; nothing is stored, so each get() invokes the module again.
    return proxyProvideAdsUseCase(module, adsDataSourceProvider.get());
  }

  public static SyncAdvertisementsUseCase proxyProvideAdsUseCase(AdsModule2 instance,
      AdsResource adsDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsUseCase(adsDataSource));
  }
}
