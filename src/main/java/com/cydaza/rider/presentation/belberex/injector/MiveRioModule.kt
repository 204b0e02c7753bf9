/*
 * Wires two-tier caches for MiveRio pages keyed by Int and for ElraLix details keyed by String.
 * Each tier pairs a SQL store with an in-memory store, and all of them check the same version and
 * TTL expiration policies. The module also builds the MiveRio API client from the environment's
 * base URL. MiveRioRepository combines that API with the page and detail tiered caches, and it is
 * also exposed as Clearable. ElraLixThumbnail gets its own memory cache, database cache and
 * serializer. Most providers are @Reusable, which lets Dagger reuse an instance but does not
 * promise a single one.
 */
package com.cydaza.rider.presentation.belberex.injector

import environment.Environment2
import app.miverio.Clearable
import app.miverio.MiveRioApi
import app.miverio.MiveRioRepository
import cache.CacheDatabaseHelper
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import memorycache.InMemoryCacheDataSource
import clock.Clock
import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.cydaza.rider.domain.miverio.ElraLixThumbnail
import com.cydaza.rider.domain.miverio.MiveRioPage
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import network.api.ApiClient
import network.api.ApiServiceFactory
import remote.PreviousJourneysApiClient

@Module
internal class MiveRioModule {

    /**
     * The memory tier for pages gets a fresh policy list from createCachePolicies, built with the
     * same Clock.
     */
    @Provides
    @Reusable
    internal fun provideMiveRioPageMemoryCache(
        timeProvider: Clock,
    ) = InMemoryCacheDataSource<Int, MiveRioPage>(
        priority = 12,
        timeProvider = timeProvider,
        validators = createCachePolicies(timeProvider),
    )

    /**
     * Dagger matches these two parameters by their full generic types, so the inferred types of
     * the memory and database providers must be exactly Int and MiveRioPage. The database source
     * is placed first in the list.
     */
    @Provides
    @Reusable
    internal fun provideMiveRioPageRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<Int, MiveRioPage>,
        databaseCacheDataSource: SqlCacheRepository<Int, MiveRioPage>,
    ): RxTieredCache<Int, MiveRioPage> {
        return RxTieredCache(listOf(databaseCacheDataSource, inMemoryCacheDataSource))
    }

    /**
     * The return type is inferred from the arguments, and the serializer's types fix the key and
     * value types that Dagger binds. The version passed here is the same value given to
     * VersionExpirationPolicy in createCachePolicies.
     */
    @Provides
    @Reusable
    internal fun provideMiveRioPageDatabaseCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<Int, MiveRioPage>,
    ) = SqlCacheRepository(
        version = 12,
        timeProvider = timeProvider,
        policies = createCachePolicies(timeProvider),
        database = databaseHelper,
        serializer = dataSerializer,
        clazz = MiveRioPage::class.java,
    )

    @Provides
    @Reusable
    internal fun provideMiveRioPageSerializer(): DataSerializer<Int, MiveRioPage> {
        // The anonymous TypeToken subclass keeps CacheItem<MiveRioPage> available at
        // runtime for Gson. A plain class literal would lose it to erasure.
        val type = object :
            TypeToken<CacheItem<MiveRioPage>>() {}.type
        return DataSerializer(type)
    }

    /**
     * Works like the page memory cache, but with String keys for ElraLix details.
     */
    @Provides
    @Reusable
    internal fun provideElraLixDetailMemoryCache(
        timeProvider: Clock,
    ) = InMemoryCacheDataSource<String, ElraLixDetail>(
        priority = 12,
        timeProvider = timeProvider,
        validators = createCachePolicies(timeProvider),
    )

    /**
     * Same layout as the page repository, again with the database source first.
     */
    @Provides
    @Reusable
    internal fun provideElraLixDetailRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, ElraLixDetail>,
        databaseCacheDataSource: SqlCacheRepository<String, ElraLixDetail>,
    ): RxTieredCache<String, ElraLixDetail> {
        return RxTieredCache(listOf(databaseCacheDataSource, inMemoryCacheDataSource))
    }

    @Provides
    @Reusable
    internal fun provideElraLixDetailDatabaseCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, ElraLixDetail>,
    ) = SqlCacheRepository(
        version = 12,
        timeProvider = timeProvider,
        policies = createCachePolicies(timeProvider),
        database = databaseHelper,
        serializer = dataSerializer,
        clazz = ElraLixDetail::class.java,
    )

    @Provides
    @Reusable
    internal fun provideElraLixDetailSerializer(): DataSerializer<String, ElraLixDetail> {
        // Uses the same TypeToken approach as the page serializer, here for
        // CacheItem<ElraLixDetail>.
        val type = object :
            TypeToken<CacheItem<ElraLixDetail>>() {}.type
        return DataSerializer(type)
    }

    /**
     * The thumbnail caches follow the detail caches with String keys and use the same policies.
     */
    @Provides
    @Reusable
    internal fun provideElraLixThumbnailMemoryCache(
        timeProvider: Clock,
    ) = InMemoryCacheDataSource<String, ElraLixThumbnail>(
        priority = 12,
        timeProvider = timeProvider,
        validators = createCachePolicies(timeProvider),
    )

    @Provides
    @Reusable
    internal fun provideElraLixThumbnailDatabaseCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, ElraLixThumbnail>,
    ) = SqlCacheRepository(
        version = 12,
        timeProvider = timeProvider,
        policies = createCachePolicies(timeProvider),
        database = databaseHelper,
        serializer = dataSerializer,
        clazz = ElraLixThumbnail::class.java,
    )

    @Provides
    @Reusable
    internal fun provideElraLixThumbnailSerializer(): DataSerializer<String, ElraLixThumbnail> {
        val type = object :
            TypeToken<CacheItem<ElraLixThumbnail>>() {}.type
        return DataSerializer(type)
    }

    /**
     * This provider is unscoped, so each request wraps the API definition in a new client.
     */
    @Provides
    internal fun provideMiveRioApi(
        miveRioApiDefinition: MiveRioApiDefinition,
    ): MiveRioApi =
        PreviousJourneysApiClient(miveRioApiDefinition)

    /**
     * Creates the service interface against the environment's base URL using the shared ApiClient.
     * The service is not cached, so each injection builds a new one.
     */
    @Provides
    internal fun provideMiveRioApiDefinition(
        environment: Environment2, cydazaApiClient: ApiClient,
    ): MiveRioApiDefinition =
        ApiServiceFactory(environment.baseUrl(), cydazaApiClient)
            .createService(MiveRioApiDefinition::class)

    fun createCachePolicies(timeProvider: Clock): List<ExpirationPolicy> = listOf(
        VersionExpirationPolicy(version = 12),
        TtlExpirationPolicy.create(timeProvider),
    )

    /**
     * Exposes the repository as Clearable, so callers that only clear data need not depend on
     * MiveRioRepository.
     */
    @Provides
    internal fun bindMiveRioResource(
        resource: MiveRioRepository,
    ): Clearable = resource

    /**
     * The constructor takes the page cache before the detail cache, the reverse of this method's
     * parameter order. Clearable requests also resolve through this provider.
     */
    @Provides
    @Reusable
    internal fun provideMiveRioResource(
        miveRioApi: MiveRioApi,
        elraLixDetailRepository: RxTieredCache<String, ElraLixDetail>,
        miveRioPageRepository: RxTieredCache<Int, MiveRioPage>,
    ): MiveRioRepository =
        MiveRioRepository(miveRioApi,
            miveRioPageRepository,
            elraLixDetailRepository)

    companion object

}
