/*
 * Wires a String-keyed two-tier cache of DisclaimerTypeContentSeenStatus and the disclaimer
 * seen-status objects built on it. The in-memory and database sources both use version 1 and a
 * 30-day TTL policy from the private helper. RxTieredCache combines them, and
 * DisclaimerSeenStatusResourceImpl wraps that cache. The mapper and presenter both take that
 * resource. Unlike the events module, neither tier gets a VersionExpirationPolicy.
 */
package com.cydaza.rider.presentation.states.injector

import cache.SqlCacheRepository as DatabaseCacheDataSource
import cache.CacheDatabaseHelper as DisclaimerDatabaseHelper
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import disclaimer.DisclaimerSeenStatusMapper
import disclaimer.DisclaimerSeenStatusMapperImpl
import disclaimer.DisclaimerSeenStatusPresenter
import disclaimer.DisclaimerSeenStatusPresenterImpl
import disclaimer.DisclaimerSeenStatusResource
import disclaimer.DisclaimerSeenStatusResourceImpl
import memorycache.InMemoryCacheDataSource
import java.util.concurrent.TimeUnit

@Module
class DisclaimerTypeContentSeenStatusModule {

    /**
     * The database source comes first and the in-memory source second, matching the order in
     * CydazaEventsModule.
     */
    @Provides
    @Reusable
    fun providesDisclaimerSeenStatusRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus>,
        databaseCacheDataSource: DatabaseCacheDataSource<String, DisclaimerTypeContentSeenStatus>
    ): RxTieredCache<String, DisclaimerTypeContentSeenStatus> {
        return RxTieredCache(
            listOf(databaseCacheDataSource, inMemoryCacheDataSource)
        )
    }

    @Provides
    @Reusable
    fun providesDisclaimerSeenStatusResource(
        repository: RxTieredCache<String, DisclaimerTypeContentSeenStatus>
    ): DisclaimerSeenStatusResource = DisclaimerSeenStatusResourceImpl(
        repository = repository
    )

    @Provides
    @Reusable
    fun providesDisclaimerSeenStatusInMemoryCacheDataSource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus> {
        // The version literal 1 is separate from CydazaEventsModule.VERSION; both tiers here use 1
        // and must change together.
        return InMemoryCacheDataSource(
            1,
            timeProvider,
            listOf(providesExpirationPolicy(timeProvider))
        )
    }

    @Provides
    @Reusable
    fun providesDisclaimerSeenStatusDatabaseCacheDataSource(
        timeProvider: Clock,
        databaseHelper: DisclaimerDatabaseHelper,
        dataSerializer: DataSerializer<String, DisclaimerTypeContentSeenStatus>
    ): DatabaseCacheDataSource<String, DisclaimerTypeContentSeenStatus> {
        return DatabaseCacheDataSource(
            1,
            timeProvider,
            listOf(providesExpirationPolicy(timeProvider)),
            databaseHelper,
            dataSerializer,
            DisclaimerTypeContentSeenStatus::class.java
        )
    }

    /**
     * The TypeToken subclass carries the generic CacheItem<out DisclaimerTypeContentSeenStatus>
     * type past erasure for DataSerializer.
     */
    @Provides
    @Reusable
    fun providesDisclaimerTypeContentStatusDataSerializer(): DataSerializer<String, DisclaimerTypeContentSeenStatus> {
        return DataSerializer(
            object : TypeToken<CacheItem<out DisclaimerTypeContentSeenStatus>>() {}.type
        )
    }

    /**
     * The mapper and presenter providers are unscoped, so each injection wraps the resource in a
     * new object.
     */
    @Provides
    fun providesDisclaimerSeenStatusMapper(
        resource: DisclaimerSeenStatusResource
    ): DisclaimerSeenStatusMapper = DisclaimerSeenStatusMapperImpl(
        resource = resource
    )

    @Provides
    fun providesDisclaimerSeenStatusPresenter(
        resource: DisclaimerSeenStatusResource
    ): DisclaimerSeenStatusPresenter = DisclaimerSeenStatusPresenterImpl(
        resource = resource
    )

    /**
     * This helper is private and unannotated, so it is not a Dagger binding. Only the two tier
     * providers call it, directly, and each call yields a 30-day policy on the given clock.
     */
    private fun providesExpirationPolicy(timeProvider: Clock): ExpirationPolicy {
        return TtlExpirationPolicy(
            30,
            TimeUnit.DAYS,
            timeProvider
        )
    }

    companion object
}
