package com.cydaza.rider.presentation.belberex.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies SqlCacheRepository from MiveRioModule.provideMiveRioPageDatabaseCache. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioPageDatabaseCacheFactory implements c_2<SqlCacheRepository<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final f<Clock> timeProviderProvider;

  public final f<CacheDatabaseHelper> databaseHelperProvider;

  public final f<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider;

  public MiveRioPageDatabaseCacheFactory(MiveRioModule module, f<Clock> timeProviderProvider, f<CacheDatabaseHelper> databaseHelperProvider, f<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<Integer, MiveRioPage> get() {
    return provideMiveRioPageDatabaseCache(module, timeProviderProvider.get(), databaseHelperProvider.get(), dataSerializerProvider.get());
  }

  public static MiveRioPageDatabaseCacheFactory create(MiveRioModule module, f<Clock> timeProviderProvider, f<CacheDatabaseHelper> databaseHelperProvider, f<DataSerializer<Integer, MiveRioPage>> dataSerializerProvider) {
    return new MiveRioPageDatabaseCacheFactory(module, timeProviderProvider, databaseHelperProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<Integer, MiveRioPage> provideMiveRioPageDatabaseCache(MiveRioModule instance, Clock timeProvider, CacheDatabaseHelper databaseHelper, DataSerializer<Integer, MiveRioPage> dataSerializer) {
    return e_2.e(instance.provideMiveRioPageDatabaseCache$rider(timeProvider, databaseHelper, dataSerializer));
  }
}
