/*
 * Builds the SQL-backed cache of MobileData keyed by String through
 * MobileDataModule.provideDatabaseMobileDataCache. get() resolves a Clock, a CacheDatabase and a
 * DataSerializer for MobileData, in that order, and passes them to provide. MobileDataStoreFactory
 * produces this serializer type from the same module.
 */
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

public final class MobileDataRepositoryFactory implements Factory<SqlCacheRepository<String, MobileData>> {
  public final MobileDataModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  /**
   * The key and value types must match the repository's: String and MobileData.
   */
  public final Provider<DataSerializer<String, MobileData>> dataSerializerProvider;

  public MobileDataRepositoryFactory(
      MobileDataModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, MobileData>> dataSerializerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<String, MobileData> get() {
    // All three Providers are called again on every get(); this factory caches nothing.
    return provide(module, clockProvider.get(), cacheDatabaseProvider.get(), dataSerializerProvider.get());
  }

  public static MobileDataRepositoryFactory create(
      MobileDataModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, MobileData>> dataSerializerProvider) {
    return new MobileDataRepositoryFactory(
        module, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, MobileData> provide(
      MobileDataModule instance,
      Clock clock,
      CacheDatabase cacheDatabase,
      DataSerializer<String, MobileData> dataSerializer) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseMobileDataCache(clock, cacheDatabase, dataSerializer));
  }
}
