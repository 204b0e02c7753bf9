/*
 * Wraps the String-keyed in-memory Region map into an RxTieredCache via
 * RegionModule.provideRegionCacheRepository.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.region.Region;
import memorycache.InMemoryCacheDataSource;

public final class RegionCacheFactory implements dagger.internal.Factory<RxTieredCache<String, Region>> {
    @Override
    public RxTieredCache<String, Region> get() {
        return provideRegionCache(null, null);
    }

    /**
     * Takes the map type that RegionMapFactory yields; a null module return raises
     * NullPointerException.
     */
    public static RxTieredCache<String, Region> provideRegionCache(RegionModule regionModule, InMemoryCacheDataSource<String, Region> inMemoryCacheDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(regionModule.provideRegionCacheRepository(inMemoryCacheDataSource));
    }
}
