/*
 * Builds a String-keyed SqlCacheRepository of SuggestedLocation via SuggestedLocationsModule from
 * a Clock, a CacheDatabaseHelper and the DataSerializer that SuggestedLocationsRepositoryFactory
 * creates. A null result throws NullPointerException.
 */
package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import com.cydaza.rider.database.repository.DataSerializer;
import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import dagger.internal.Preconditions;

public final class SuggestedLocationsCacheProvider {
  public static SqlCacheRepository<String, SuggestedLocation> create(
      SuggestedLocationsModule module,
      Clock clock,
      CacheDatabaseHelper db,
      DataSerializer<String, SuggestedLocation> serializer) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabaseCacheDataSource(clock, db, serializer));
  }
}
