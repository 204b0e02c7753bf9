/*
 * Builds blacklist lookups. The API definition uses the unqualified ApiClient and is wrapped by
 * UserBlacklistApiImpl. UserBlacklistRepositoryImpl combines that API with an RxTieredCache. The
 * cache's single tier is an in-memory source guarded by a TtlExpirationPolicy of one minute.
 */
package app.di

import memorycache.InMemoryCacheDataSource
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition
import com.cydaza.rider.domain.user.UserBlacklistInformation
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import network.api.ApiClient
import network.api.ApiServiceFactory
import user.UserBlacklistApi
import user.UserBlacklistRepository
import user.UserBlacklistRepositoryImpl
import remote.UserBlacklistApiImpl
import java.util.concurrent.TimeUnit

@Module
class UserBlacklistInformationModule {
    @Provides
    fun provideUserBlacklistApiDefinition(
        environment: Environment,
        apiClient: ApiClient,
    ): UserBlacklistInformationApiDefinition {
        return ApiServiceFactory(
            url = environment.baseUrl(),
            cydazaApiClient = apiClient
        ).createService(
            UserBlacklistInformationApiDefinition::class
        )
    }

    @Provides
    fun provideUserBlacklistInformationSource(userBlacklistInformationApiDefinition: UserBlacklistInformationApiDefinition): UserBlacklistApi {
        return UserBlacklistApiImpl(userBlacklistInformationApiDefinition)
    }

    /**
     * This requests the concrete RxTieredCache type rather than TieredCache, so it resolves to
     * provideBlacklistRepository's return type. A TieredCache binding would not satisfy it.
     */
    @Provides
    @Reusable
    fun provideUserBlacklistInformationRepository(
        userBlacklistInformationApi: UserBlacklistApi,
        userBlacklistInformationRepository: RxTieredCache<String, UserBlacklistInformation>
    ): UserBlacklistRepository {
        return UserBlacklistRepositoryImpl(userBlacklistInformationApi, userBlacklistInformationRepository)
    }

    @Provides
    @Reusable
    fun provideBlacklistInMemoryCache(timeProvider: Clock): InMemoryCacheDataSource<String, UserBlacklistInformation> {
        return InMemoryCacheDataSource(
            priority = 1,
            timeProvider = timeProvider,
            validators = listOf(
                TtlExpirationPolicy(1, TimeUnit.MINUTES, timeProvider)
            )

        )
    }

    /**
     * This is unscoped. Each call wraps the injected in-memory source in a new single-tier
     * RxTieredCache.
     */
    @Provides
    fun provideBlacklistRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, UserBlacklistInformation>
    ): RxTieredCache<String, UserBlacklistInformation> {
        return RxTieredCache(listOf(inMemoryCacheDataSource))
    }

    companion object {
    }
}
