/*
 * Wires the public driver profile feature for Dagger. A service definition built from the
 * environment's API URL and client is wrapped by DriverProfileApiImpl, then paired in
 * DriverProfileRepository with a cache repository over one in-memory source. That repository backs
 * PublicDriverProfileLoader as the use case, which DriverProfileViewModel receives along with
 * analytics and schedulers. No provider is scoped, so each injection builds fresh instances,
 * including a new in-memory cache.
 */
package app.driverprofile2

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.analytics.driverprofile.DriverProfileViewModel
import app.driverprofile.DriverProfileRepository
import app.driverprofile.PublicDriverProfileApi
import app.driverprofile.PublicDriverProfileLoader
import app.driverprofile.PublicDriverProfileUseCase
import app.threading.SchedulersProvider
import cache.CacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import config.Environment
import dagger.Module
import dagger.Provides
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import remote.DriverProfileApiImpl

@Module
class DriverProfileModule {
    /**
     * Exposes the loader only through the PublicDriverProfileUseCase interface, which is the type
     * the view model provider asks for.
     */
    @Provides
    fun provideGetPublicDriverProfileUseCase(
        resource: DriverProfileRepository
    ): PublicDriverProfileUseCase {
        return PublicDriverProfileLoader(
            resource
        )
    }

    @Provides
    fun provideDriverProfileApi(
        definition: PublicDriverProfileApiDefinition
    ): PublicDriverProfileApi {
        return DriverProfileApiImpl(
            publicDriverProfileApiDefinition = definition
        )
    }

    /**
     * The base URL is read from the environment each time this runs, and the factory creates the
     * service from the interface's class reference.
     */
    @Provides
    fun providePublicDriverProfileApiDefinition(
        environment: Environment,
        client: ApiClient
    ): PublicDriverProfileApiDefinition {
        return ApiServiceFactory(environment.apiUrl(), client)
            .createService(PublicDriverProfileApiDefinition::class)
    }

    /**
     * Returned as the concrete InMemoryCacheDataSource type, because that is the type
     * provideCacheRepository requests.
     */
    @Provides
    fun provideMemoryCache(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, PublicDriverProfile> {
        // The source priority and the VersionExpirationPolicy value are both 1 and are set
        // separately. The TTL policy uses the same clock as the source.
        return InMemoryCacheDataSource(
            priority = 1,
            timeProvider = timeProvider,
            listOf(
                VersionExpirationPolicy(1),
                TtlExpirationPolicy.create(timeProvider)
            )
        )
    }

    /**
     * The list holds only the in-memory source, so that is the single layer this repository is
     * given.
     */
    @Provides
    fun provideCacheRepository(
        memoryCacheDataSource: InMemoryCacheDataSource<String, PublicDriverProfile>
    ): CacheRepository<String, PublicDriverProfile> {
        return CacheRepository(
            listOf(memoryCacheDataSource)
        )
    }

    @Provides
    fun provideDriverProfileRepository(
        api: PublicDriverProfileApi,
        repository: CacheRepository<String, PublicDriverProfile>
    ): DriverProfileRepository {
        return DriverProfileRepository(
            api = api,
            repository = repository
        )
    }

    /**
     * Returned as the plain ViewModel type, so consumers inject ViewModel rather than
     * DriverProfileViewModel.
     */
    @Provides
    fun provideViewModel(
        getPublicDriverProfileUseCase: PublicDriverProfileUseCase,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return DriverProfileViewModel(
            getPublicDriverProfile = getPublicDriverProfileUseCase,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler

        )
    }

    companion object
}
