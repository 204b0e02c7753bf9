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

  /**
   * contextProvider holds the Clock, dateProvider holds the CacheDatabaseHelper, and
   * repositoryProvider holds the serializer.
   */
  public final Provider<Clock> contextProvider;

  public final Provider<CacheDatabaseHelper> dateProvider;

  public final Provider<DataSerializer<Integer, MiveRioPage>> repositoryProvider;

  public MiveRioIntegerCacheFactory(MiveRioModule module,
      Provider<Clock> contextProvider, Provider<CacheDatabaseHelper> dateProvider,
      Provider<DataSerializer<Integer, MiveRioPage>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dateProvider = dateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MiveRioIntegerCacheFactory create(MiveRioModule module,
      Provider<Clock> contextProvider, Provider<CacheDatabaseHelper> dateProvider,
      Provider<DataSerializer<Integer, MiveRioPage>> repositoryProvider) {
    return new MiveRioIntegerCacheFactory(module, contextProvider, dateProvider, repositoryProvider);
  }

  public static SqlCacheRepository<Integer, MiveRioPage> proxyProvideIntegerCache(
      MiveRioModule module, Clock clock, CacheDatabaseHelper readDateFromDataSource,
      DataSerializer<Integer, MiveRioPage> readPageFromDataSource) {
    // A null cache from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioPageDatabaseCache$rider(clock, readDateFromDataSource, readPageFromDataSource));
  }

  @Override
  public SqlCacheRepository<Integer, MiveRioPage> get() {
    // Each call builds a new cache object from freshly resolved providers.
    return proxyProvideIntegerCache(module, contextProvider.get(), dateProvider.get(), repositoryProvider.get());
  }
}
