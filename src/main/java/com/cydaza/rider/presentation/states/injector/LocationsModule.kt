/*
 * Binds StopResource to StopResourceImpl, which combines HereResource and LocationsResource.
 * @Reusable lets Dagger hand out one instance, and LocationsModuleContract is included in the same
 * graph.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import dagger.Reusable
import here.HereResource
import locations.LocationsResource
import locationsdi.LocationsModuleContract
import stopdata.StopResource
import stopdata.StopResourceImpl

@Module(includes = [
    (LocationsModuleContract::class)
])
class LocationsModule {

    @Provides
    @Reusable
    fun provideLocationsResource(
        hereResource: HereResource,
        locationsResource: LocationsResource
    ): StopResource = StopResourceImpl(
        hereResource = hereResource,
        locationsResource = locationsResource
    )
}
