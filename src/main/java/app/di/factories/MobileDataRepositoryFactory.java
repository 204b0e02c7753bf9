package app.di.factories;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.injector.application.MobileDataModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the String-keyed SQL cache for MobileData from a clock, the cache database and a
 * serializer. MobileDataStoreFactory supplies the serializer.
 */
public final class MobileDataRepositoryFactory implements Factory<SqlCacheRepository<String, MobileData>> {
  public final MobileDataModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> serviceProvider;

  public final Provider<DataSerializer<String, MobileData>> repositoryProvider;

  public MobileDataRepositoryFactory(
      MobileDataModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> serviceProvider,
      Provider<DataSerializer<String, MobileData>> repositoryProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SqlCacheRepository<String, MobileData> get() {
    return provide(module, clockProvider.get(), serviceProvider.get(), repositoryProvider.get());
  }

  public static MobileDataRepositoryFactory create(
      MobileDataModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> serviceProvider,
      Provider<DataSerializer<String, MobileData>> repositoryProvider) {
    return new MobileDataRepositoryFactory(
        module, clockProvider, serviceProvider, repositoryProvider);
  }

  /**
   * The order is clock, database, serializer, and these types differ, so a swap fails to compile.
   * Unlike the authorization SQL cache, no VersionExpirationPolicy is passed.
   */
  public static SqlCacheRepository<String, MobileData> provide(
      MobileDataModule instance,
      Clock clock,
      CacheDatabase service,
      DataSerializer<String, MobileData> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseMobileDataCache(clock, service, repository));
  }
}
