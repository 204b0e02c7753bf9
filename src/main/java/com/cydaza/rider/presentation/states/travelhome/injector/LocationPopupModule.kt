/*
 * Dagger module that stores location popup display dates under String keys in a two-tier cache.
 * The tiers are an SQL-backed source and an in-memory source, both expiring by version 1. The
 * tiered cache is handed straight to LocationPopupUseCase; no network source is involved.
 */
package com.cydaza.rider.presentation.states.travelhome.injector

import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.database.repository.typeOfSerializedData
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate
import dagger.Module
import dagger.Provides
import dagger.Reusable
import inmemorycache.InMemoryCacheDataSource
import locationpopupdomain.LocationPopupUseCase

@Module
class LocationPopupModule {

  /**
   * Unscoped, so a new serializer may be built per injection; its generic types must match the SQL
   * cache's.
   */
  @Provides
  fun providesLocationPopupDataSerializer(): DataSerializer<String, LocationPopupDisplayDate> = DataSerializer(
    typeOfSerializedData<String, LocationPopupDisplayDate>()
  )

  /**
   * Version 1 serves as both the first argument and the expiration policy version. The class token
   * tells the repository which type stored rows read back as.
   */
  @Provides
  @Reusable
  fun provideLocationPopupDatabaseCache(
    timeProvider: Clock,
    dataSerializer: DataSerializer<String, LocationPopupDisplayDate>,
    databaseHelper: CacheDatabase
  ): SqlCacheRepository<String, LocationPopupDisplayDate> =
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
      LocationPopupDisplayDate::class.java
    )

  @Provides
  @Reusable
  fun provideLocationPopupInMemoryCache(timeProvider: Clock):
    InMemoryCacheDataSource<String, LocationPopupDisplayDate> =
    InMemoryCacheDataSource(
      1,
      timeProvider,
      listOf(
        VersionExpirationPolicy(
          version = 1
        )
      )
    )

  /**
   * The database tier is listed before the in-memory tier, the same order used by the home
   * services cache.
   */
  @Provides
  @Reusable
  fun provideLocationPopupRepository(
    databaseCacheDataSource: SqlCacheRepository<String, LocationPopupDisplayDate>,
    inMemoryCacheDataSource: InMemoryCacheDataSource<String, LocationPopupDisplayDate>
  ): RxTieredCache<String, LocationPopupDisplayDate> =
    RxTieredCache(
      listOf(
        databaseCacheDataSource,
        inMemoryCacheDataSource
      )
    )

  /**
   * The use case receives only the tiered cache, so any change to the tiers reaches it through
   * this binding.
   */
  @Provides
  @Reusable
  fun provideLocationPopupUseCase(
    repository: RxTieredCache<String, LocationPopupDisplayDate>
  ): LocationPopupUseCase = LocationPopupUseCase(repository)

  companion object
}
