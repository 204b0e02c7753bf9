/*
 * Builds the HERE access chain. ApiServiceFactory creates a HereApiDefinition for the
 * environment's base URL over the unqualified ApiClient, and HereApiClient wraps it as HereApi.
 * HereResourceImpl then combines that API with the on-device PlaceLookup, the LocationToggle and a
 * HereStream. GeocodingModule is included, so its bindings come with this module into any graph.
 */
package com.cydaza.rider.presentation.states.injector

import com.cydaza.rider.data.here.HereApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import geocoding.GeocodingModule
import here.HereApi
import here.HereResource
import here.HereResourceImpl
import here.HereStream
import hereapi.HereApiClient
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.location.LocationToggle
import app.location.PlaceLookup

@Module(
    includes = [
        GeocodingModule::class
    ]
)
class HereModule {

    @Provides
    fun provideHereApi(hereApiDefinition: HereApiDefinition): HereApi =
        HereApiClient(hereApiDefinition = hereApiDefinition)

    /**
     * The parameter is named cydazaApiClient, but it is the unqualified ApiClient binding.
     */
    @Provides
    fun provideHereApiDefinition(
        environment: Environment,
        cydazaApiClient: ApiClient
    ): HereApiDefinition =
        ApiServiceFactory(environment.baseUrl(), cydazaApiClient).createService(HereApiDefinition::class)

    @Provides
    @Reusable
    fun provideHereResource(
        hereApi: HereApi,
        onDeviceGeocodingServicesResourceInterface: PlaceLookup,
        onDeviceGeocodingServicesUsageCheckerInterface: LocationToggle,
        hereStream: HereStream
    ): HereResource =
        HereResourceImpl(
            hereApi = hereApi,
            onDeviceGeocodingServicesResourceInterface = onDeviceGeocodingServicesResourceInterface,
            onDeviceGeocodingServicesUsageCheckerInterface = onDeviceGeocodingServicesUsageCheckerInterface,
            hereStream = hereStream
        )

    @Provides
    @Reusable
    fun provideHereStream(): HereStream = HereStream()

}
