/*
 * Produces RegionApi by handing a RegionApiDefinition to RegionModule.provideRegionApi.
 */
package app.di;

import com.cydaza.rider.data.region.RegionApiDefinition;

import region.RegionApi;

public final class RegionApiDefinitionFactory implements dagger.internal.Factory<RegionApi> {
    @Override
    public RegionApi get() {
        return provideRegionApi(null, null);
    }

    /**
     * The result passes checkNotNullFromProvides, so a null from the module raises
     * NullPointerException.
     */
    public static RegionApi provideRegionApi(RegionModule regionModule, RegionApiDefinition regionApiDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(regionModule.provideRegionApi(regionApiDefinition));
    }
}
