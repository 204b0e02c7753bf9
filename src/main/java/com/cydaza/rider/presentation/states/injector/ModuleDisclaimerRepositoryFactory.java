package com.cydaza.rider.presentation.states.injector;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the SQL cache repository for disclaimer seen status. Field names are shifted against
 * their types: deviceProvider yields the Clock, clockProvider the CacheDatabase, and
 * databaseProvider the DataSerializer.
 */
public final class ModuleDisclaimerRepositoryFactory implements Factory<SqlCacheRepository<String, DisclaimerTypeContentSeenStatus>> {
  public final DisclaimerTypeContentSeenStatusModule module;

  public final Provider<Clock> deviceProvider;

  public final Provider<CacheDatabase> clockProvider;

  public final Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> databaseProvider;

  public ModuleDisclaimerRepositoryFactory(
      DisclaimerTypeContentSeenStatusModule module,
      Provider<Clock> deviceProvider,
      Provider<CacheDatabase> clockProvider,
      Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> databaseProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.clockProvider = clockProvider;
    this.databaseProvider = databaseProvider;
  }

  public static ModuleDisclaimerRepositoryFactory create(
      DisclaimerTypeContentSeenStatusModule module, Provider<Clock> deviceProvider,
      Provider<CacheDatabase> clockProvider,
      Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> databaseProvider) {
    return new ModuleDisclaimerRepositoryFactory(module, deviceProvider, clockProvider, databaseProvider);
  }

  /**
   * Here too, device is the Clock and clock is the CacheDatabase. Clock, CacheDatabase, serializer
   * is the order the module method takes.
   */
  public static SqlCacheRepository<String, DisclaimerTypeContentSeenStatus> provideDisclaimerRepository(
      DisclaimerTypeContentSeenStatusModule module, Clock device, CacheDatabase clock,
      DataSerializer<String, DisclaimerTypeContentSeenStatus> database) {
    return Preconditions.checkNotNullFromProvides(module.providesDisclaimerSeenStatusDatabaseCacheDataSource(device, clock, database));
  }

  @Override
  public SqlCacheRepository<String, DisclaimerTypeContentSeenStatus> get() {
    // Resolves the three providers on every call in that order. Nothing is cached.
    return provideDisclaimerRepository(module, deviceProvider.get(), clockProvider.get(), databaseProvider.get());
  }
}
