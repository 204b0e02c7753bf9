/*
 * Dagger bindings for journey estimates: a service definition from the environment base URL feeds
 * JourneyEstimateApiClient, which EstimateResource pairs with a tiered cache and an analytics
 * tracker. The cache has a single in-memory tier whose entries expire by a version policy and a
 * time-to-live policy, both driven by the same Clock.
 */
package app.di

import analytics3.AnalyticsTrackerBase
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.estimate.JourneyEstimateApiClient
import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition
import com.cydaza.rider.domain.estimate.EstimationCacheModel
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import datasource.InMemoryCacheDataSource
import estimation.EstimateResource
import estimation.EstimationSource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
open class JourneyEstimateModule {
    companion object {
        /**
         * Used twice: as the VersionExpirationPolicy argument and as the first
         * InMemoryCacheDataSource argument, so changing it affects both.
         */
        private const val INMEMORY_CACHED_ESTIMATIONS = 5
    }

    @Provides
    @Reusable
    fun provideJourneyEstimateRepository(
        journeyEstimateApi: EstimationSource,
        repository: RxTieredCache<String, EstimationCacheModel>,
        analyticsService: AnalyticsTrackerBase,
    ): EstimateResource = EstimateResource(
        journeyEstimateApi,
        repository,
        analyticsService,
    )

    @Provides
    fun provideJourneyEstimateApi(
        apiDefinition: JourneyEstimateApiDefinition,
        timeProvider: Clock,
    ): EstimationSource =
        JourneyEstimateApiClient(
            apiDefinition,
            timeProvider,
        )

    @Provides
    fun provideJourneyEstimateApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): JourneyEstimateApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(JourneyEstimateApiDefinition::class)


    // In-memory cache of estimations, expired by version and by time to live
    @Provides
    @Reusable
    fun provideEstimateCache(timeProvider: Clock) =
        listOf<ExpirationPolicy>(
            VersionExpirationPolicy(
                INMEMORY_CACHED_ESTIMATIONS
            ),
            TtlExpirationPolicy.create(timeProvider),
        ).let {
            // The combined policy list is passed as the data source's expiration rules, with the
            // same Clock used for time-based checks.
            InMemoryCacheDataSource<String, EstimationCacheModel>(
                INMEMORY_CACHED_ESTIMATIONS,
                timeProvider,
                it
            )
        }

    @Provides
    @Reusable
    fun provideEstimateCacheRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, EstimationCacheModel>,
    ): RxTieredCache<String, EstimationCacheModel> {
        // A one-element list makes this a single-tier cache backed only by memory.
        return RxTieredCache(
            listOf(inMemoryCacheDataSource)
        )
    }
}
