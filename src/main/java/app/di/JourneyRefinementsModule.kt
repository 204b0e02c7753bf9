/*
 * Wires journey refinements. The unqualified ApiClient, the base URL and a custom converter
 * factory yield the API definition, JourneyRefinementsApiImpl wraps it as RefinementsApi, and
 * CachedRefinementsSource combines that with an RxTieredCache. The cache is one in-memory tier
 * with a version policy and a default TTL policy. It is bound under the CacheDataSource interface,
 * so the repository binding asks for that interface rather than the concrete class.
 */
package app.di

import app.config.Environment
import app.journey7.CachedRefinementsSource
import app.journey7.RefinementsApi
import app.journey7.RefinementsSource
import app.journey.refinements.data.JourneyRefinementsApiImpl
import app.journey.refinements.data.JourneyRefinementsCacheFactory
import cache.CacheDataSource
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import cache.memory.InMemoryCacheDataSource
import clock.Clock
import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition
import com.cydaza.rider.domain.refinements.JourneyRefinementsCache
import dagger.Module
import dagger.Provides
import dagger.Reusable
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
internal class JourneyRefinementsModule {
    companion object {
        /**
         * Used both as the in-memory tier's priority and as its VersionExpirationPolicy argument.
         */
        const val cacheSize = 1
    }

    /**
     * Unscoped, so every injection builds a new JourneyRefinementsApiImpl and, through the
     * unscoped definition binding, a new service.
     */
    @Provides
    fun provideJourneyRefinementsApi(
        apiDefinition: JourneyRefinementsApiDefinition,
    ): RefinementsApi = JourneyRefinementsApiImpl(apiDefinition)

    /**
     * Unlike the other API definitions, this one passes JourneyRefinementsCacheFactory.create() as
     * customConverterFactory. The call is unscoped, so it runs on every provision.
     */
    @Provides
    fun provideJourneyRefinementsApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): JourneyRefinementsApiDefinition = ApiServiceFactory(
        url = environment.baseUrl(),
        cydazaApiClient = client,
        customConverterFactory = JourneyRefinementsCacheFactory.create()
    ).createService(JourneyRefinementsApiDefinition::class)

    @Provides
    @Reusable
    fun provideJourneyRefinements(
        refinementsApi: RefinementsApi,
        repository: RxTieredCache<String, JourneyRefinementsCache>,
    ): RefinementsSource =
        CachedRefinementsSource(refinementsApi, repository)

    @Provides
    @Reusable
    fun provideJourneyRefinementsCache(
        timeProvider: Clock,
    ): CacheDataSource<String, JourneyRefinementsCache> = InMemoryCacheDataSource(
        priority = cacheSize,
        timeProvider = timeProvider,
        validators = listOf<ExpirationPolicy>(
            VersionExpirationPolicy(cacheSize),
            TtlExpirationPolicy.defaultPolicy(timeProvider)
        )
    )

    @Provides
    @Reusable
    fun provideJourneyRefinementsCacheRepository(
        inMemoryCacheDataSource: CacheDataSource<String, JourneyRefinementsCache>,
    ): RxTieredCache<String, JourneyRefinementsCache> = RxTieredCache(listOf(inMemoryCacheDataSource))
}
