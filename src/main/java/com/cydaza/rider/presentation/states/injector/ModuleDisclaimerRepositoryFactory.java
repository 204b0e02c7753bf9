/*
 * Builds the String-keyed SqlCacheRepository of DisclaimerTypeContentSeenStatus through
 * DisclaimerTypeContentSeenStatusModule.providesDisclaimerSeenStatusDatabaseCacheDataSource. get()
 * resolves a Clock, a CacheDatabase and a DataSerializer from Dagger providers on each call and
 * hands them to the static provideDisclaimerRepository. There, checkNotNullFromProvides raises a
 * NullPointerException on a null module result. The repository type made here is the SQL input
 * type of ModuleDisclaimerStatusFactory, whose RxTieredCache is in turn the input type of
 * ModuleDisclaimerViewFactory.
 */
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
 * Supplies the SQL cache repository for disclaimer seen status.
 */
public final class ModuleDisclaimerRepositoryFactory implements Factory<SqlCacheRepository<String, DisclaimerTypeContentSeenStatus>> {
  public final DisclaimerTypeContentSeenStatusModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  /**
   * The serializer's String and DisclaimerTypeContentSeenStatus type arguments must match the
   * repository's, so the key and value types stay the same along that chain.
   */
  public final Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> dataSerializerProvider;

  public ModuleDisclaimerRepositoryFactory(
      DisclaimerTypeContentSeenStatusModule module,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> dataSerializerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static ModuleDisclaimerRepositoryFactory create(
      DisclaimerTypeContentSeenStatusModule module, Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, DisclaimerTypeContentSeenStatus>> dataSerializerProvider) {
    return new ModuleDisclaimerRepositoryFactory(module, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
  }

  /**
   * Clock, CacheDatabase, serializer is the order the module method takes.
   */
  public static SqlCacheRepository<String, DisclaimerTypeContentSeenStatus> provideDisclaimerRepository(
      DisclaimerTypeContentSeenStatusModule module, Clock clock, CacheDatabase cacheDatabase,
      DataSerializer<String, DisclaimerTypeContentSeenStatus> dataSerializer) {
    return Preconditions.checkNotNullFromProvides(module.providesDisclaimerSeenStatusDatabaseCacheDataSource(clock, cacheDatabase, dataSerializer));
  }

  @Override
  public SqlCacheRepository<String, DisclaimerTypeContentSeenStatus> get() {
    // The three providers are resolved left to right, and an exception from one stops the later
    // ones from being resolved.
    return provideDisclaimerRepository(module, clockProvider.get(), cacheDatabaseProvider.get(), dataSerializerProvider.get());
  }
}
