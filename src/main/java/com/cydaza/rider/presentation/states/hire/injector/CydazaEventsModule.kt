/*
 * Builds, through Dagger, a two-tier String-keyed cache of CydazaAnalyticsEventKey values and the
 * analytics sender that uses it. The serializer feeds the database tier. The in-memory and
 * database tiers are then combined into one RxTieredCache. EventKeyedAnalyticsSender receives that
 * cache along with CydazaAnalyticsResource and a scheduler. Both tiers share VERSION and a
 * VersionExpirationPolicy built from it, and only the database tier also has a TTL policy.
 */
package com.cydaza.rider.presentation.states.hire.injector

import app.analytics5.CydazaAnalyticsResource
import app.analytics5.EventKeyedAnalyticsSender
import app.analytics5.KeyedAnalyticsSender
import cache.CacheDatabaseHelper
import cache.SqlCacheRepository as DatabaseCacheDataSource
import cache.ExpirationPolicy
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import memorycache.InMemoryCacheDataSource
import app.threading.SchedulersProvider

@Module
class CydazaEventsModule {

    /**
     * The anonymous TypeToken subclass keeps the full generic type CacheItem<out
     * CydazaAnalyticsEventKey> available at runtime, which erasure would otherwise lose, and
     * DataSerializer receives it as a reflect Type.
     */
    @Provides
    @Reusable
    fun providesAnalyticsDataDataSerializer(): DataSerializer<String, CydazaAnalyticsEventKey> {
        return DataSerializer(
            object : TypeToken<CacheItem<out CydazaAnalyticsEventKey>>() {}.type
        )
    }

    @Provides
    @Reusable
    fun providesAnalyticsInMemoryCacheDataSource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, CydazaAnalyticsEventKey> {
        val dateProvider = timeProvider
        // The in-memory tier gets only the version policy, with no TTL policy, unlike the database
        // tier below.
        val policies = listOf(VersionExpirationPolicy(VERSION))
        return InMemoryCacheDataSource(VERSION, dateProvider, policies)
    }

    @Provides
    @Reusable
    fun providesAnalyticsDatabaseCacheDataSource(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, CydazaAnalyticsEventKey>
    ): DatabaseCacheDataSource<String, CydazaAnalyticsEventKey> {
        val dateProvider = timeProvider
        // The explicit List<ExpirationPolicy> type lets the list hold both policy classes. The TTL
        // policy is built through create with only the clock, whereas the disclaimer module passes
        // an explicit 30-day duration.
        val expirationPolicies: List<ExpirationPolicy> = listOf(
            VersionExpirationPolicy(VERSION),
            TtlExpirationPolicy.create(timeProvider)
        )
        val helper = databaseHelper
        val serializer = dataSerializer
        return DatabaseCacheDataSource(
            VERSION,
            dateProvider,
            expirationPolicies,
            helper,
            serializer,
            CydazaAnalyticsEventKey::class.java
        )
    }

    @Provides
    @Reusable
    fun providesAnalyticsEventRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, CydazaAnalyticsEventKey>,
        databaseCacheDataSource: DatabaseCacheDataSource<String, CydazaAnalyticsEventKey>
    ): RxTieredCache<String, CydazaAnalyticsEventKey> {
        // The database source is first in the list and the in-memory source second, the same order
        // the disclaimer module uses.
        return RxTieredCache(
            listOf(databaseCacheDataSource, inMemoryCacheDataSource)
        )
    }

    @Provides
    fun providesAnalyticsResource(
        eventRepository: RxTieredCache<String, CydazaAnalyticsEventKey>,
        analyticsResource: CydazaAnalyticsResource,
        threadScheduler: SchedulersProvider
    ): KeyedAnalyticsSender = EventKeyedAnalyticsSender(
        eventRepository = eventRepository,
        analyticsResource = analyticsResource,
        threadScheduler = threadScheduler
    )

    companion object {
        // VERSION has four uses: both tiers and both VersionExpirationPolicy instances. Changing
        // it moves all four together.
        const val VERSION = 1
    }
}
