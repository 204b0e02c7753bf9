/*
 * Wires the geofence region stack for Dagger. A MibeNixRegionsApiDefinition service built against
 * the environment's base URL is wrapped in QuaneZoRepository to serve as the GeofenceApi.
 * GeofenceRegionRepository pairs that API with an RxTieredCache whose only tier is an in-memory
 * source of AssetGeofence keyed by String. The repository is then exposed two ways: as a
 * RegionsStream through ScheduledRegionsStream, and as a RegionLookup through
 * DelegatingRegionLookup.
 */
package app.quanezo

import app.threading.SchedulersProvider
import com.cydaza.movo.data.regions.MibeNixRegionsApiDefinition
import com.cydaza.movo.domain.regions.AssetGeofence
import dagger.Module
import dagger.Provides
import dagger.Reusable
import cache.RxTieredCache
import cache.VersionExpirationPolicy
import cache.memory.InMemoryCacheDataSource
import clock.Clock
import geofence.DelegatingRegionLookup
import geofence.GeofenceApi
import geofence.GeofenceRegionRepository
import geofence.RegionLookup
import geofence.RegionsStream
import geofence.ScheduledRegionsStream
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import quanezo.QuaneZoRepository

@Module
open class QuaneZoModule {

    @Provides
    @Reusable
    fun provideCacheDataSource(timeProvider: Clock): InMemoryCacheDataSource<String, AssetGeofence> {
        return InMemoryCacheDataSource<String, AssetGeofence>(
            2,
            timeProvider = timeProvider,
            validators = listOf(
                VersionExpirationPolicy(version = 2)
            )
        )
    }

    /**
     * This provider is unscoped, so each injection builds a new ApiServiceFactory and a new
     * service.
     */
    @Provides
    fun provideRegionsApiDefinition(environment: Environment2, client: ApiClient): MibeNixRegionsApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client).createService(MibeNixRegionsApiDefinition::class)
    }

    @Provides
    @Reusable
    fun provideCachedRepository(
        cacheDataSource: InMemoryCacheDataSource<String, AssetGeofence>
    ): RxTieredCache<String, AssetGeofence> {
        return RxTieredCache(listOf(cacheDataSource))
    }

    @Provides
    @Reusable
    fun provideRegionStore(
        repository: RxTieredCache<String, AssetGeofence>,
        api: GeofenceApi
    ): GeofenceRegionRepository {
        return GeofenceRegionRepository(api, repository)
    }

    @Provides
    fun provideRegionsApi(regionsApi: MibeNixRegionsApiDefinition): GeofenceApi {
        return QuaneZoRepository(regionsApi)
    }

    /**
     * The scheduled stream and the lookup below both take a GeofenceRegionRepository from the
     * reusable provider above.
     */
    @Provides
    fun provideRegionLoader(resource: GeofenceRegionRepository, threadScheduler: SchedulersProvider): RegionsStream {
        return ScheduledRegionsStream(resource, threadScheduler)
    }

    @Provides
    fun provideRegionResource(resource: GeofenceRegionRepository): RegionLookup {
        return DelegatingRegionLookup(resource)
    }

    companion object
}
