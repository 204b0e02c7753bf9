package com.cydaza.rider.presentation.belberex.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies SqlCacheRepository from MiveRioModule.provideElraLixDetailDatabaseCache. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ElraLixDetailDatabaseCacheFactory implements c_2<SqlCacheRepository<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final f<Clock> timeProviderProvider;

  public final f<CacheDatabaseHelper> databaseHelperProvider;

  public final f<DataSerializer<String, ElraLixDetail>> dataSerializerProvider;

  public ElraLixDetailDatabaseCacheFactory(MiveRioModule module, f<Clock> timeProviderProvider, f<CacheDatabaseHelper> databaseHelperProvider, f<DataSerializer<String, ElraLixDetail>> dataSerializerProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<String, ElraLixDetail> get() {
    return provideElraLixDetailDatabaseCache(module, timeProviderProvider.get(), databaseHelperProvider.get(), dataSerializerProvider.get());
  }

  public static ElraLixDetailDatabaseCacheFactory create(MiveRioModule module, f<Clock> timeProviderProvider, f<CacheDatabaseHelper> databaseHelperProvider, f<DataSerializer<String, ElraLixDetail>> dataSerializerProvider) {
    return new ElraLixDetailDatabaseCacheFactory(module, timeProviderProvider, databaseHelperProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, ElraLixDetail> provideElraLixDetailDatabaseCache(MiveRioModule instance, Clock timeProvider, CacheDatabaseHelper databaseHelper, DataSerializer<String, ElraLixDetail> dataSerializer) {
    return e_2.e(instance.provideElraLixDetailDatabaseCache$rider(timeProvider, databaseHelper, dataSerializer));
  }
}
