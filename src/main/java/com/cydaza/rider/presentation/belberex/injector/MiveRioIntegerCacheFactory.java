/*
 * Works by type with three other factories in this package. MiveRioIntegerRepositoryFactory yields
 * the serializer this factory consumes, and MiveRioIntegerStoreFactory yields the in-memory tier.
 * MiveRioIntegerCombinedCacheFactory joins that tier with the SQL cache built here. Each get()
 * resolves the clock, the database helper and the serializer in that order and passes them to
 * provideMiveRioPageDatabaseCache$rider.
 */
package com.cydaza.rider.presentation.belberex.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.MiveRioPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the SQL-backed cache of MiveRioPage keyed by Integer. It is built from a
 * Clock, a CacheDatabaseHelper and an Integer/MiveRioPage serializer.
 */
public final class MiveRioIntegerCacheFactory implements Factory<SqlCacheRepository<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;

  /**
   * Its key and value types must be Integer and MiveRioPage, the same as the cache's, since the
   * module method takes exactly a DataSerializer<Integer, MiveRioPage>.
   */
  public final Provider<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider;

  public MiveRioIntegerCacheFactory(MiveRioModule module,
      Provider<Clock> clockProvider, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
      Provider<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.cacheDatabaseHelperProvider = cacheDatabaseHelperProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static MiveRioIntegerCacheFactory create(MiveRioModule module,
      Provider<Clock> clockProvider, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
      Provider<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider) {
    return new MiveRioIntegerCacheFactory(module, clockProvider, cacheDatabaseHelperProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<Integer, MiveRioPage> proxyProvideIntegerCache(
      MiveRioModule module, Clock clock, CacheDatabaseHelper cacheDatabaseHelper,
      DataSerializer<Integer, MiveRioPage> dataSerializer) {
    // Throws NullPointerException if the module returns null. Callers that already hold all three
    // dependencies can call this directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioPageDatabaseCache$rider(clock, cacheDatabaseHelper, dataSerializer));
  }

  @Override
  public SqlCacheRepository<Integer, MiveRioPage> get() {
    return proxyProvideIntegerCache(module, clockProvider.get(), cacheDatabaseHelperProvider.get(), dataSerializerProvider.get());
  }
}
