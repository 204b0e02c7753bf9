/*
 * Builds the SQL cache repository for suggested locations through SuggestedLocationsModule. The
 * factory holds one provider each for a clock, a cache database helper and a serializer. On each
 * get(), it asks those providers for their values and passes them to the module's builder. Whether
 * those values are fresh instances depends on how each provider is bound.
 */
package com.cydaza.rider.injector.perUser;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SqlCacheRepository from SuggestedLocationsModule.provideDatabaseCacheDataSource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class DatabaseCacheDataSourceFactory implements Factory<SqlCacheRepository<String, SuggestedLocation>> {
  public final SuggestedLocationsModule module;

  /**
   * Supplies the Clock that the module passes into the repository it builds.
   */
  public final Provider<Clock> timeProviderProvider;

  public final Provider<CacheDatabaseHelper> databaseHelperProvider;

  public final Provider<DataSerializer<String, SuggestedLocation>> dataSerializerProvider;

  public DatabaseCacheDataSourceFactory(SuggestedLocationsModule module, Provider<Clock> timeProviderProvider, Provider<CacheDatabaseHelper> databaseHelperProvider, Provider<DataSerializer<String, SuggestedLocation>> dataSerializerProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<String, SuggestedLocation> get() {
    // The three providers are asked on every call, in argument order: clock, database helper,
    // serializer. If any provider throws, the module is not reached.
    return provideDatabaseCacheDataSource(module, timeProviderProvider.get(), databaseHelperProvider.get(), dataSerializerProvider.get());
  }

  /**
   * Does the same as the constructor; it takes the same four arguments and only wraps new.
   */
  public static DatabaseCacheDataSourceFactory create(SuggestedLocationsModule module, Provider<Clock> timeProviderProvider, Provider<CacheDatabaseHelper> databaseHelperProvider, Provider<DataSerializer<String, SuggestedLocation>> dataSerializerProvider) {
    return new DatabaseCacheDataSourceFactory(module, timeProviderProvider, databaseHelperProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, SuggestedLocation> provideDatabaseCacheDataSource(SuggestedLocationsModule instance, Clock timeProvider, CacheDatabaseHelper databaseHelper, DataSerializer<String, SuggestedLocation> dataSerializer) {
    // A null repository from the module makes checkNotNullFromProvides throw a
    // NullPointerException, so a non-null result is all that can be returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseCacheDataSource(timeProvider, databaseHelper, dataSerializer));
  }
}
