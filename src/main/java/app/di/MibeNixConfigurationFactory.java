/*
 * Dagger factory that resolves a String-keyed CacheDataSource of MibeNixConfiguration on each
 * get() and delegates to the static proxy. The proxy calls the module and rejects a null result
 * with NullPointerException. create() only wraps the constructor.
 */
package app.di;

import cache.CacheDataSource;
import cache.RxTieredCache;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces an RxTieredCache of asset sharing configuration from a single CacheDataSource through
 * MibeNixConfigurationModule.provideRepository.
 */
public final class MibeNixConfigurationFactory implements Factory<RxTieredCache<String, MibeNixConfiguration>> {
  public final MibeNixConfigurationModule module;

  public final Provider<CacheDataSource<String, MibeNixConfiguration>> provider;

  public MibeNixConfigurationFactory(MibeNixConfigurationModule module,
      Provider<CacheDataSource<String, MibeNixConfiguration>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RxTieredCache<String, MibeNixConfiguration> get() {
    // Nothing is cached here, so each call builds the repository again from a freshly resolved
    // data source.
    return proxyProvideRepository(module, provider.get());
  }

  public static MibeNixConfigurationFactory create(MibeNixConfigurationModule module,
      Provider<CacheDataSource<String, MibeNixConfiguration>> provider) {
    return new MibeNixConfigurationFactory(module, provider);
  }

  /**
   * Can be called directly with a data source already at hand, bypassing the provider.
   */
  public static RxTieredCache<String, MibeNixConfiguration> proxyProvideRepository(
      MibeNixConfigurationModule instance,
      CacheDataSource<String, MibeNixConfiguration> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(provider));
  }
}
