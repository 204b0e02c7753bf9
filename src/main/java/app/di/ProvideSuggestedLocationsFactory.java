/*
 * Combines an in-memory cache data source with a SQL cache repository into an RxTieredCache,
 * through the module's provideCacheRepository. Both inputs are keyed by String and hold
 * SuggestedLocation values.
 */
package app.di;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideSuggestedLocationsFactory implements Factory<RxTieredCache<String, SuggestedLocation>> {
    public static RxTieredCache<String, SuggestedLocation> provideSuggestedLocations(
            SuggestedLocationsModule module,
            InMemoryCacheDataSource<String, SuggestedLocation> local,
            SqlCacheRepository<String, SuggestedLocation> remote) {
        // local goes first and remote second, matching the module method. A null result throws a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideCacheRepository(local, remote));
    }
}
