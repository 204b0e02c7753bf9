/*
 * Builds the profile verification graph along two paths. Events flow from an ApiServiceFactory
 * service through ProfileVerificationEventApiImpl into ProfileVerificationEventResource. Request
 * params are cached in a SQL tier and an in-memory tier, both at version 1 with version and TTL
 * policies, which RxTieredCache combines and VerificationRequestParamsResourceImpl exposes. That
 * one resource binding feeds both VerificationRequestParamsSourceImpl and
 * TrackProfileVerificationEventUseCase, which also takes the event resource and a UserRepository
 * bound outside this module. Every binding here is @Reusable, so Dagger may share instances but
 * does not promise a single one.
 */
package com.cydaza.rider.injector.perUser

import cache.CacheDatabaseHelper
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import profileverification.TrackProfileVerificationEventUseCase
import user.UserRepository
import verification.ProfileVerificationEventApi
import verification.ProfileVerificationEventResource
import verification.ProfileVerificationEventUseCaseImpl
import verification.VerificationRequestParamsResource
import verification.VerificationRequestParamsResourceImpl
import verification.VerificationRequestParamsSource
import verification.VerificationRequestParamsSourceImpl
import verificationapi.ProfileVerificationEventApiImpl

@Module
class ProfileVerificationEventModule {

    /**
     * The list order is the order handed to RxTieredCache, with the SQL repository first and the
     * in-memory source second; both come from providers further down this module.
     */
    @Provides
    @Reusable
    fun provideVerificationRequestParamsRepository(
            databaseCacheDataSource: SqlCacheRepository<String, VerificationRequestParams>,
            memoryCacheDataSource: InMemoryCacheDataSource<String, VerificationRequestParams>
    ): RxTieredCache<String, VerificationRequestParams> {

        val dataSources = listOf(databaseCacheDataSource, memoryCacheDataSource)
        return RxTieredCache(dataSources)
    }

    @Provides
    @Reusable
    fun provideProfileVerificationEventApi(
            profileVerificationEventApiClientDefinition: ProfileVerificationEventApiDefinition
    ): ProfileVerificationEventApi =
            ProfileVerificationEventApiImpl(profileVerificationEventApiClientDefinition)

    /**
     * Each call builds a new ApiServiceFactory and asks it for an implementation of
     * ProfileVerificationEventApiDefinition at the environment's base URL.
     */
    @Provides
    @Reusable
    fun provideProfileVerificationEventApiDefinition(
            cydazaApiClient: ApiClient,
            environment: Environment
    ): ProfileVerificationEventApiDefinition {
        val url = environment.baseUrl()
        return ApiServiceFactory(
                url = url,
                cydazaApiClient = cydazaApiClient
        ).createService(ProfileVerificationEventApiDefinition::class)
    }

    /**
     * The return type is inferred as the concrete ProfileVerificationEventResource, which is the
     * type the use case provider below requests.
     */
    @Provides
    @Reusable
    fun provideProfileVerificationEventResource(
            profileVerificationEventApi: ProfileVerificationEventApi
    ) = ProfileVerificationEventResource(profileVerificationEventApi)

    /**
     * Depends on the VerificationRequestParamsResource binding at the end of this module, so the
     * source reads through the same two-tier cache as the use case.
     */
    @Provides
    @Reusable
    fun provideVerificationRequestParamsSource(
        verificationRequestParamsResource: VerificationRequestParamsResource
    ): VerificationRequestParamsSource = VerificationRequestParamsSourceImpl(verificationRequestParamsResource)

    /**
     * Takes the event resource from above, a UserRepository from outside this module, and the
     * params resource backed by the tiered cache.
     */
    @Provides
    @Reusable
    fun provideProfileVerificationEvent(
        profileVerificationEventResource: ProfileVerificationEventResource,
        userResource: UserRepository,
        verificationRequestParamsResource: VerificationRequestParamsResource
    ): TrackProfileVerificationEventUseCase = ProfileVerificationEventUseCaseImpl(
        profileVerificationEventResource,
        userResource,
        verificationRequestParamsResource
    )

    /**
     * Consumed by provideDatabaseCacheDataSource; the anonymous TypeToken subclass keeps the
     * CacheItem type argument, which erasure would otherwise drop.
     */
    @Provides
    @Reusable
    fun providesVerificationRequestParamsDataSerializer(): DataSerializer<String, VerificationRequestParams> {

        // Full generic type of the stored cache item, needed to deserialize it
        val cacheType = object : TypeToken<CacheItem<out VerificationRequestParams>>() {}.type

        return DataSerializer(cacheType)
    }

    @Provides
    @Reusable
    fun provideDatabaseCacheDataSource(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, VerificationRequestParams>,
        timeProvider: Clock
    ): SqlCacheRepository<String, VerificationRequestParams> {
        // The same cacheVersion goes to the repository and to its VersionExpirationPolicy; clazz
        // supplies the raw VerificationRequestParams class alongside the serializer's generic
        // type.
        val cacheVersion = 1

        val cacheStrategies = listOf(
            VersionExpirationPolicy(cacheVersion),
            TtlExpirationPolicy.create(timeProvider)
        )

        return SqlCacheRepository(
            version = cacheVersion,
            timeProvider = timeProvider,
            policies = cacheStrategies,
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = VerificationRequestParams::class.java
        )
    }

    @Provides
    @Reusable
    fun provideInMemoryCacheDataSource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, VerificationRequestParams> {
        // Also 1, passed both as the source's priority and to VersionExpirationPolicy; the TTL
        // policy uses the same injected Clock as the source.
        val cacheVersion = 1

        val cacheStrategies: List<ExpirationPolicy> = listOf(
            VersionExpirationPolicy(cacheVersion),
            TtlExpirationPolicy.create(timeProvider)
        )

        return InMemoryCacheDataSource(
            priority = cacheVersion,
            timeProvider = timeProvider,
            validators = cacheStrategies
        )
    }

    /**
     * Wraps the two-tier cache, and this single binding is what both the source provider and the
     * use case provider receive.
     */
    @Provides
    @Reusable
    fun provideVerificationRequestParamsResource(
        verificationRequestParamsRepository: RxTieredCache<String, VerificationRequestParams>
    ): VerificationRequestParamsResource = VerificationRequestParamsResourceImpl(verificationRequestParamsRepository)
}
