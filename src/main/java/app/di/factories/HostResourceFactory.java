/*
 * Builds the SQL-backed cache of Host values keyed by String through
 * HostResourceModule.provideInDiskCacheDataSource. get() resolves a Clock, a CacheDatabase and a
 * DataSerializer for Host, in that order, and passes them to provide. Unlike the authorization
 * repository, this one is given no VersionExpirationPolicy.
 */
package app.di.factories;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.admin.belribex.Host;
import com.cydaza.rider.injector.application.HostResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HostResourceFactory implements Factory<SqlCacheRepository<String, Host>> {
  public final HostResourceModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  /**
   * Its type parameters must match the repository's: String keys and Host values.
   */
  public final Provider<DataSerializer<String, Host>> dataSerializerProvider;

  public HostResourceFactory(
      HostResourceModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, Host>> dataSerializerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<String, Host> get() {
    // The dependencies are fetched on every call, and this factory keeps none of them.
    return provide(module, clockProvider.get(), cacheDatabaseProvider.get(), dataSerializerProvider.get());
  }

  public static HostResourceFactory create(
      HostResourceModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, Host>> dataSerializerProvider) {
    return new HostResourceFactory(module, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, Host> provide(
      HostResourceModule instance,
      Clock clock,
      CacheDatabase cacheDatabase,
      DataSerializer<String, Host> dataSerializer) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInDiskCacheDataSource(clock, cacheDatabase, dataSerializer));
  }
}
