/*
 * Dagger factory that builds an AdsRepository. It pulls one AdsDataSource from its provider, hands
 * it to AdsModule2.provideAdsRepository and passes the result through Preconditions.e.
 */
package app.di;

import ads.AdsDataSource;
import ads.AdsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedRepositoryFactory implements Factory<AdsRepository> {
  private final AdsModule2 module;
  private final Provider<AdsDataSource> provider;

  public SharedRepositoryFactory(AdsModule2 module, Provider<AdsDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AdsRepository get() {
    // The data source is resolved again on every call and nothing is kept here, so each get() runs
    // the module method anew.
    return proxyProvideAdsRepository(module, provider.get());
  }

  public static AdsRepository proxyProvideAdsRepository(AdsModule2 instance, AdsDataSource provider) {
    return Preconditions.e(instance.provideAdsRepository(provider));
  }
}
