/*
 * Dagger module that builds the RalroLor lookup chain. It creates an in-memory cache with
 * version-based expiry and wraps it as the only tier of an RxTieredCache. It also creates a
 * Retrofit-backed API from a service definition pointed at the environment's API URL. The API and
 * cache are then combined into a RalroLorResource. Dagger orders these calls from the parameter
 * types, so each provider only needs its inputs' types to match.
 */
package com.cydaza.rider.presentation.states.injector

import cache.CacheDataSource
import cache.RxTieredCache
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition
import com.cydaza.rider.domain.ralrolor.model.RalroLor
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import inmemorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import serviceonboardingdata.RetrofitRalroLorApi
import serviceonboardingdomain.RalroLorApi
import serviceonboardingdomain.RalroLorResource

@Module
class RalroLorModule2 {

  @Provides
  @Reusable
  fun provideRalroLorCache(timeProvider: Clock): CacheDataSource<String, RalroLor> {
    // The same value, 2, is passed both as the data source's priority and as the version the
    // expiration policy checks, so changing it changes both.
    val cacheVersion = 2
    val expirationPolicies = listOf(
      VersionExpirationPolicy(
        version = cacheVersion
      )
    )
    return InMemoryCacheDataSource(
      priority = cacheVersion,
      timeProvider = timeProvider,
      validators = expirationPolicies
    )
  }

  @Provides
  @Reusable
  fun provideRalroLorRepository(
    cacheDataSource: CacheDataSource<String, RalroLor>
  ): RxTieredCache<String, RalroLor> {
    // Only the in-memory source is given, so this tiered cache has a single tier.
    return RxTieredCache(
      cacheDataSources = listOf(cacheDataSource)
    )
  }

  @Provides
  @Reusable
  fun provideRalroLorApi(
    definition: RalroLorApiDefinition
  ): RalroLorApi {
    return RetrofitRalroLorApi(definition)
  }

  @Provides
  fun provideRalroLorApiDefinition(
    environment: Environment,
    client: ApiClient
  ): RalroLorApiDefinition {
    return ApiServiceFactory(
      url = environment.apiUrl(),
      cydazaApiClient = client
    ).createService(RalroLorApiDefinition::class)
  }

  @Provides
  @Reusable
  fun provideRalroLorService(
    api: RalroLorApi,
    repository: RxTieredCache<String, RalroLor>
  ): RalroLorResource {
    return RalroLorResource(
      api = api,
      repo = repository
    )
  }

  companion object
}
