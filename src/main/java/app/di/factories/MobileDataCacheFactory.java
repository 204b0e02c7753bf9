package app.di.factories;

import clock.Clock;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.injector.application.MobileDataModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

/**
 * Builds the in-memory MobileData cache from a Clock only. Unlike AuthorizationCacheFactory, it
 * takes no VersionExpirationPolicy.
 */
public final class MobileDataCacheFactory implements Factory<InMemoryCacheDataSource<String, MobileData>> {
  public final MobileDataModule module;

  /**
   * Holds the Clock source.
   */
  public final Provider<Clock> requestProvider;

  public MobileDataCacheFactory(MobileDataModule module, Provider<Clock> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, MobileData> get() {
    return provide(module, requestProvider.get());
  }

  public static MobileDataCacheFactory create(
      MobileDataModule module, Provider<Clock> requestProvider) {
    return new MobileDataCacheFactory(module, requestProvider);
  }

  public static InMemoryCacheDataSource<String, MobileData> provide(
      MobileDataModule instance, Clock request) {
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryMobileDataCache(request));
  }
}
