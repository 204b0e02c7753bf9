/*
 * Mirrors the Integer cache wiring for String keys and ElraLixDetail values.
 * MiveRioStringRepositoryFactory supplies the serializer type consumed here, and
 * MiveRioStringStoreFactory supplies the in-memory tier. MiveRioStringCombinedCacheFactory joins
 * that tier with the SQL cache built here. Each get() resolves the clock, the database helper and
 * the serializer in that order and passes them to provideElraLixDetailDatabaseCache$rider.
 */
package com.cydaza.rider.presentation.belberex.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.ElraLixDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the SQL-backed cache of ElraLixDetail keyed by String. It is built from a
 * Clock, a CacheDatabaseHelper and a serializer for the same key and value types.
 */
public final class MiveRioStringCacheFactory implements Factory<SqlCacheRepository<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;

  /**
   * The serializer's key and value types, String and ElraLixDetail, must match the cache's,
   * because the module method accepts only a DataSerializer<String, ElraLixDetail>.
   */
  public final Provider<DataSerializer<String, ElraLixDetail>> dataSerializerProvider;

  public MiveRioStringCacheFactory(MiveRioModule module,
      Provider<Clock> clockProvider, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
      Provider<DataSerializer<String, ElraLixDetail>> dataSerializerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.cacheDatabaseHelperProvider = cacheDatabaseHelperProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static MiveRioStringCacheFactory create(MiveRioModule module,
      Provider<Clock> clockProvider, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
      Provider<DataSerializer<String, ElraLixDetail>> dataSerializerProvider) {
    return new MiveRioStringCacheFactory(module, clockProvider, cacheDatabaseHelperProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, ElraLixDetail> proxyProvideStringCache(
      MiveRioModule module, Clock clock, CacheDatabaseHelper cacheDatabaseHelper,
      DataSerializer<String, ElraLixDetail> dataSerializer) {
    // Throws NullPointerException if the module returns null. Callers that already hold all three
    // dependencies can call this directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(module.provideElraLixDetailDatabaseCache$rider(clock, cacheDatabaseHelper, dataSerializer));
  }

  @Override
  public SqlCacheRepository<String, ElraLixDetail> get() {
    return proxyProvideStringCache(module, clockProvider.get(), cacheDatabaseHelperProvider.get(), dataSerializerProvider.get());
  }
}
