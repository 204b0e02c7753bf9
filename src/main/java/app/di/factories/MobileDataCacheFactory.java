/*
 * Builds the in-memory cache of MobileData keyed by String. get() resolves a Clock on each call
 * and passes it to MobileDataModule.provideInMemoryMobileDataCache. Unlike the authorization
 * memory cache, it takes no VersionExpirationPolicy.
 */
package app.di.factories;

import clock.Clock;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.injector.application.MobileDataModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class MobileDataCacheFactory implements Factory<InMemoryCacheDataSource<String, MobileData>> {
  public final MobileDataModule module;

  public final Provider<Clock> clockProvider;

  public MobileDataCacheFactory(MobileDataModule module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, MobileData> get() {
    return provide(module, clockProvider.get());
  }

  public static MobileDataCacheFactory create(
      MobileDataModule module, Provider<Clock> clockProvider) {
    return new MobileDataCacheFactory(module, clockProvider);
  }

  public static InMemoryCacheDataSource<String, MobileData> provide(
      MobileDataModule instance, Clock clock) {
    // A null result from the module throws NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryMobileDataCache(clock));
  }
}
