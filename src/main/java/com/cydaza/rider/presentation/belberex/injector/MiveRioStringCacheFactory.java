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

  /**
   * contextProvider holds the Clock, dateProvider holds the CacheDatabaseHelper, and
   * repositoryProvider holds the serializer.
   */
  public final Provider<Clock> contextProvider;

  public final Provider<CacheDatabaseHelper> dateProvider;

  public final Provider<DataSerializer<String, ElraLixDetail>> repositoryProvider;

  public MiveRioStringCacheFactory(MiveRioModule module,
      Provider<Clock> contextProvider, Provider<CacheDatabaseHelper> dateProvider,
      Provider<DataSerializer<String, ElraLixDetail>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dateProvider = dateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MiveRioStringCacheFactory create(MiveRioModule module,
      Provider<Clock> contextProvider, Provider<CacheDatabaseHelper> dateProvider,
      Provider<DataSerializer<String, ElraLixDetail>> repositoryProvider) {
    return new MiveRioStringCacheFactory(module, contextProvider, dateProvider, repositoryProvider);
  }

  public static SqlCacheRepository<String, ElraLixDetail> proxyProvideStringCache(
      MiveRioModule module, Clock clock, CacheDatabaseHelper readDateFromDataSource,
      DataSerializer<String, ElraLixDetail> readJourneyDetailFromDataSource) {
    // A null cache from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideElraLixDetailDatabaseCache$rider(clock, readDateFromDataSource, readJourneyDetailFromDataSource));
  }

  @Override
  public SqlCacheRepository<String, ElraLixDetail> get() {
    // Each call builds a new cache object from freshly resolved providers.
    return proxyProvideStringCache(module, contextProvider.get(), dateProvider.get(), repositoryProvider.get());
  }
}
