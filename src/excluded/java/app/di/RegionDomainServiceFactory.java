package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.region.Region;
import com.cydaza.rider.domain.region.Region2;

import region.RegionApi;

public final class RegionDomainServiceFactory implements nd0.c_2<Region2> {
    @Override
    public Region2 get() {
        return provideRegionDomainService(null, null, null);
    }

    /**
     * Combines the RegionApi and the RxTieredCache of regions into Region2 via
     * RegionModule.provideRegion.
     */
    public static Region2 provideRegionDomainService(RegionModule regionModule, RegionApi regionApi, RxTieredCache<String, Region> rxTieredCache) {
        return nd0.e_2.e(regionModule.provideRegion(regionApi, rxTieredCache));
    }
}
