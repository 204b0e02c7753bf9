/*
 * Dagger module for home services. It builds a two-tier cache from an SQL-backed source and an
 * in-memory source, both holding PersistedHomeServiceID values under String keys and expiring by
 * version 1. It also creates a Retrofit API from a definition pointed at the environment's API
 * URL. The cache and API are joined into a HomeServiceRepository, which then feeds both the
 * resolver and the interactor, each paired with a SchedulersProvider. Providers without @Reusable
 * may build a fresh object per injection.
 */
package com.cydaza.rider.presentation.states.travelhome.injector

import app.threading.SchedulersProvider
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.database.repository.typeOfSerializedData
import com.cydaza.rider.domain.homeservices.HomeServiceRepository
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import homeservicesdata.RetrofitHomeServicesApi
import homeservicesdomain.DefaultHomeServiceInteractor
import homeservicesdomain.DefaultHomeServiceResolver
import homeservicesdomain.HomeServiceInteractor
import homeservicesdomain.HomeServiceResolver
import homeservicesdomain.HomeServicesApi
import inmemorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class HomeServicesModule {

  /**
   * The return type is inferred from the serializer's types as SqlCacheRepository<String,
   * PersistedHomeServiceID>. provideHomeServicesRepository asks for exactly that type, so changing
   * the serializer's generics would break the binding. Version 1 is used as both the first
   * argument and the policy version. The class token tells the repository which type the stored
   * data reads back as.
   */
  @Provides
  @Reusable
  fun provideDatabaseCacheDataSource(
    timeProvider: Clock,
    dataSerializer: DataSerializer<String, PersistedHomeServiceID>,
    databaseHelper: CacheDatabase
  ) =
    SqlCacheRepository(
      1,
      timeProvider,
      listOf(
        VersionExpirationPolicy(
          version = 1
        )
      ),
      databaseHelper,
      dataSerializer,
      PersistedHomeServiceID::class.java
    )

  /**
   * Same version value, 1, as the SQL source, so both tiers share one expiry version.
   */
  @Provides
  @Reusable
  fun provideInMemoryCacheDataSource(timeProvider: Clock):
    InMemoryCacheDataSource<String, PersistedHomeServiceID> {
    return InMemoryCacheDataSource(
      1,
      timeProvider,
      listOf(
        VersionExpirationPolicy(
          version = 1
        )
      )
    )
  }

  @Provides
  @Reusable
  fun provideHomeServicesRepository(
    databaseCacheDataSource: SqlCacheRepository<String, PersistedHomeServiceID>,
    inMemoryCacheDataSource: InMemoryCacheDataSource<String, PersistedHomeServiceID>
  ): RxTieredCache<String, PersistedHomeServiceID> {
    // The database source is listed first and the in-memory source second; RxTieredCache receives
    // the tiers in this order.
    return RxTieredCache(
      cacheDataSources = listOf(
        databaseCacheDataSource,
        inMemoryCacheDataSource
      )
    )
  }

  /**
   * Unscoped, so each injection gets a new serializer; typeOfSerializedData fixes the key and
   * value types it works with.
   */
  @Provides
  fun providesDataSerializer():
    DataSerializer<String, PersistedHomeServiceID> = DataSerializer(
    typeOfSerializedData<String, PersistedHomeServiceID>()
  )

  @Provides
  fun provideHomeServiceUseCase(
    threadScheduler: SchedulersProvider,
    resource: HomeServiceRepository
  ): HomeServiceResolver =
    DefaultHomeServiceResolver(
      resource = resource,
      threadScheduler = threadScheduler
    )

  @Provides
  fun provideHomeServicesApi(apiDefinition: HomeServicesApiDefinition): HomeServicesApi {
    return RetrofitHomeServicesApi(apiDefinition)
  }

  /**
   * Uses the same URL and client pattern as the other API definitions; unscoped, so the factory
   * may run per injection.
   */
  @Provides
  fun provideHomeServicesApiDefinition(
    environment: Environment,
    client: ApiClient
  ): HomeServicesApiDefinition {
    return ApiServiceFactory(
      environment.apiUrl(),
      client
    ).createService(HomeServicesApiDefinition::class)
  }

  /**
   * The single point where network access and the tiered cache meet.
   */
  @Provides
  @Reusable
  fun provideHomeServicesResource(
    api: HomeServicesApi,
    repo: RxTieredCache<String, PersistedHomeServiceID>
  ): HomeServiceRepository {
    return HomeServiceRepository(
      api = api,
      repository = repo
    )
  }

  /**
   * Takes the same repository and scheduler inputs as the resolver, in positional order.
   */
  @Provides
  fun provideHomeServiceInteractor(
    resource: HomeServiceRepository,
    threadScheduler: SchedulersProvider
  ): HomeServiceInteractor {
    return DefaultHomeServiceInteractor(resource, threadScheduler)
  }

  companion object
}
