/*
 * Yields RegionResource, the top of the region chain, whose inputs are the types
 * RegionApiDefinitionFactory and RegionCacheFactory produce.
 */
package app.di;

import com.cydaza.rider.domain.region.RegionResource;

import cache.RxTieredCache;
import com.cydaza.rider.domain.region.Region;

import region.RegionApi;

public final class RegionDomainServiceFactory implements dagger.internal.Factory<RegionResource> {
    @Override
    public RegionResource get() {
        return provideRegionDomainService(null, null, null);
    }

    /**
     * Combines the RegionApi and the RxTieredCache of regions into RegionResource via
     * RegionModule.provideRegion.
     */
    public static RegionResource provideRegionDomainService(RegionModule regionModule, RegionApi regionApi, RxTieredCache<String, Region> rxTieredCache) {
        // checkNotNullFromProvides converts a null from provideRegion into NullPointerException,
        // so callers of this method never see null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(regionModule.provideRegion(regionApi, rxTieredCache));
    }
}
