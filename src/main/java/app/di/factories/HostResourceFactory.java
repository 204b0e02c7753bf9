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

/**
 * Builds the disk-backed Host cache, keyed by String, from a clock, the cache database and a Host
 * serializer. Nothing is stored here, so every get() builds a new one.
 */
public final class HostResourceFactory implements Factory<SqlCacheRepository<String, Host>> {
  public final HostResourceModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> serviceProvider;

  public final Provider<DataSerializer<String, Host>> repositoryProvider;

  public HostResourceFactory(
      HostResourceModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> serviceProvider,
      Provider<DataSerializer<String, Host>> repositoryProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SqlCacheRepository<String, Host> get() {
    return provide(module, clockProvider.get(), serviceProvider.get(), repositoryProvider.get());
  }

  public static HostResourceFactory create(
      HostResourceModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> serviceProvider,
      Provider<DataSerializer<String, Host>> repositoryProvider) {
    return new HostResourceFactory(module, clockProvider, serviceProvider, repositoryProvider);
  }

  /**
   * This is static so a caller that already holds the instances can build the cache without a
   * factory. Arguments reach the module in the order clock, database, serializer.
   */
  public static SqlCacheRepository<String, Host> provide(
      HostResourceModule instance,
      Clock clock,
      CacheDatabase service,
      DataSerializer<String, Host> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideInDiskCacheDataSource(clock, service, repository));
  }
}
