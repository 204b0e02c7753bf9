/*
 * Produces RegionApiDefinition from an ApiClient and an Environment2 through RegionModule; this is
 * the input type that RegionApiDefinitionFactory's static method takes.
 */
package app.di;

import com.cydaza.rider.data.region.RegionApiDefinition;

import environment.Environment2;
import network.api.ApiClient;

public final class RegionApiDefinitionProviderFactory implements dagger.internal.Factory<RegionApiDefinition> {
    @Override
    public RegionApiDefinition get() {
        return provideRegionApiDefinition(null, null, null);
    }

    /**
     * ApiClient comes before Environment2; a null module result is turned into
     * NullPointerException.
     */
    public static RegionApiDefinition provideRegionApiDefinition(RegionModule regionModule, ApiClient apiClient, Environment2 environment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(regionModule.provideRegionApiDefinition(apiClient, environment));
    }
}
