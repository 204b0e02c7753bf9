/*
 * Wires region data. The unqualified ApiClient gives a RegionApiDefinition, and
 * RegionRemoteDataSource wraps it as RegionApi. RegionResource combines that API with an
 * RxTieredCache over one in-memory tier that uses a version policy and a default TTL policy.
 */
package app.di

import app.config.Environment
import region.RegionApi
import app.route.api.RegionRemoteDataSource
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import cache.memory.InMemoryCacheDataSource
import clock.Clock
import com.cydaza.rider.data.region.RegionApiDefinition
import com.cydaza.rider.domain.region.Region
import com.cydaza.rider.domain.region.RegionResource
import dagger.Module
import dagger.Provides
import dagger.Reusable
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
internal class RegionModule {
    companion object {
        /**
         * The value 2 serves as both the region tier's priority and its VersionExpirationPolicy
         * argument; the other modules use 1 or 7.
         */
        const val cacheSize = 2
    }

    @Provides
    fun provideRegionApi(regionApiDefinition: RegionApiDefinition): RegionApi =
        RegionRemoteDataSource(regionApiDefinition)

    @Provides
    fun provideRegionApiDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment,
    ): RegionApiDefinition = ApiServiceFactory(environment.baseUrl(), cydazaApiClient)
        .createService(RegionApiDefinition::class)

    @Provides
    @Reusable
    fun provideRegionCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, Region> = InMemoryCacheDataSource(
        priority = cacheSize,
        timeProvider = timeProvider,
        validators = listOf<ExpirationPolicy>(
            VersionExpirationPolicy(cacheSize),
            TtlExpirationPolicy.defaultPolicy(timeProvider)
        )
    )

    @Provides
    fun provideRegionCacheRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, Region>,
    ): RxTieredCache<String, Region> = RxTieredCache(listOf(inMemoryCacheDataSource))

    @Provides
    fun provideRegion(
        regionApi: RegionApi,
        regionRepository: RxTieredCache<String, Region>,
    ): RegionResource = RegionResource(regionApi, regionRepository)
}
