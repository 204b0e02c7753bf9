/*
 * Builds the loyalty data layer: a loyalty API client, SQL caches for status, progress and claimed
 * partner codes, memory caches for status and details, and a tiered repository over each kind.
 * LoyaltyService combines the API, all four repositories and analytics. TalmeLixFetcher depends on
 * that service, and the analytics level depends on the fetcher. Requesting the level therefore
 * builds the whole chain. The class is open, so a subclass may override providers.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import analytics3.AnalyticsTrackerBase
import cache.CacheDataSource
import cache.CacheDatabaseHelper
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.lang.reflect.Type
import app.loyalty2.LoyaltyAvailability
import app.loyalty2.TalmeLixFetcher
import app.loyalty2.TalmeLixSource
import app.loyalty.api.LoyaltyRepositoryImpl
import talmelix.LoyaltyAnalyticsLevel
import talmelix.TalmeLixProvider
import loyalty4.LoyaltyApi
import loyalty4.LoyaltyService
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
open class LoyaltyResourceModule {

    @Reusable
    @Provides
    fun provideAnalyticsLevel(getTalmeLixUseCase: TalmeLixSource): LoyaltyAnalyticsLevel {
        return TalmeLixProvider(
            getTalmeLix = getTalmeLixUseCase
        )
    }

    /**
     * Depends on LoyaltyService from provideLoyaltyPartnerResource. LoyaltyAvailability must come
     * from elsewhere in the graph.
     */
    @Reusable
    @Provides
    fun provideTalmeLixUseCase(
        isLoyaltyAvailable: LoyaltyAvailability,
        loyaltyResource: LoyaltyService
    ): TalmeLixSource {
        return TalmeLixFetcher(
            isLoyaltyAvailable = isLoyaltyAvailable,
            resource = loyaltyResource
        )
    }

    @Provides
    fun provideLoyaltyProgressCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, LoyaltyProgressEntry>
    ): SqlCacheRepository<String, LoyaltyProgressEntry> {
        // The value 6 goes both to the repository version and to VersionExpirationPolicy. The
        // partner-code cache keeps version 6 but passes 1 to its policy, and the status cache uses
        // a TTL policy instead.
        return SqlCacheRepository(
            version = 6,
            timeProvider = timeProvider,
            policies = listOf(VersionExpirationPolicy(6)),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = LoyaltyProgressEntry::class.java
        )
    }

    /**
     * Disk cache for claimed partner codes, used only by provideLoyaltyPartnerCodeRepository.
     */
    @Provides
    fun provideLoyaltyPartnerCodeCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, LoyaltyPartnerCodeClaimed>
    ): SqlCacheRepository<String, LoyaltyPartnerCodeClaimed> {
        return SqlCacheRepository(
            version = 6,
            timeProvider = timeProvider,
            policies = listOf(VersionExpirationPolicy(1)),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = LoyaltyPartnerCodeClaimed::class.java
        )
    }

    @Provides
    fun provideLoyaltyApiAdapter(definition: LoyaltyApiDefinition): LoyaltyApi =
        LoyaltyRepositoryImpl(definition)

    /**
     * The base URL is read from Environment when this unscoped provider runs, so every request
     * builds a new factory and service.
     */
    @Provides
    fun provideLoyaltyApiDefinition(
        environment: Environment,
        client: ApiClient
    ): LoyaltyApiDefinition = ApiServiceFactory(environment.apiUrl(), client).createService(LoyaltyApiDefinition::class)

    /**
     * Details are cached only in memory, and entries are checked by the details TTL policy against
     * the injected Clock.
     */
    @Reusable
    @Provides
    fun provideInMemoryLoyaltyDetailsCache(timeProvider: Clock): InMemoryCacheDataSource<String, LoyaltyDetails> {
        return InMemoryCacheDataSource(
            timeProvider = timeProvider,
            priority = 6,
            validators = listOf(TtlExpirationPolicy.forLoyaltyDetails(timeProvider))
        )
    }

    @Provides
    fun provideLoyaltyDetailsRepository(inMemoryCacheDataSource: InMemoryCacheDataSource<String, LoyaltyDetails>): RxTieredCache<String, LoyaltyDetails> {
        return RxTieredCache(listOf(inMemoryCacheDataSource))
    }

    @Provides
    fun providesLoyaltyPartnerClaimedCodeDataSerializer(): DataSerializer<String, LoyaltyPartnerCodeClaimed> {
        // The anonymous TypeToken subclass keeps the full CacheItem<LoyaltyPartnerCodeClaimed>
        // type at runtime, which a class literal would lose to erasure.
        val type: Type = object : TypeToken<CacheItem<LoyaltyPartnerCodeClaimed>>() {}.type
        return DataSerializer(type)
    }

    @Provides
    fun providesLoyaltyProgressDataSerializer(): DataSerializer<String, LoyaltyProgressEntry> {
        val type: Type = object : TypeToken<CacheItem<LoyaltyProgressEntry>>() {}.type
        return DataSerializer(type)
    }

    @Provides
    fun provideLoyaltyProgressRepository(inDiskCacheDataSource: SqlCacheRepository<String, LoyaltyProgressEntry>): RxTieredCache<String, LoyaltyProgressEntry> {
        return RxTieredCache(listOf(inDiskCacheDataSource))
    }

    /**
     * Status is the only one of the four repositories with both a disk tier and a memory tier.
     */
    @Provides
    fun provideLoyaltyPartnerResource(
        loyaltyApi: LoyaltyApi,
        loyaltyStatusRepository: RxTieredCache<String, LoyaltyStatus>,
        loyaltyDetailsRepository: RxTieredCache<String, LoyaltyDetails>,
        loyaltyProgressRepository: RxTieredCache<String, LoyaltyProgressEntry>,
        partnerClaimedCodeRepository: RxTieredCache<String, LoyaltyPartnerCodeClaimed>,
        analyticsService: AnalyticsTrackerBase
    ): LoyaltyService {
        // Arguments are passed by position, unlike the named arguments elsewhere, so this order
        // must follow LoyaltyService's constructor.
        return LoyaltyService(loyaltyApi, loyaltyStatusRepository, loyaltyDetailsRepository, loyaltyProgressRepository, partnerClaimedCodeRepository, analyticsService)
    }

    /**
     * Uses the same forLoyaltyStatus TTL policy as the in-memory status cache, so both status
     * tiers expire entries by one rule.
     */
    @Provides
    fun provideLoyaltyStatusCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, LoyaltyStatus>
    ): SqlCacheRepository<String, LoyaltyStatus> {
        return SqlCacheRepository(
            version = 6,
            timeProvider = timeProvider,
            policies = listOf(TtlExpirationPolicy.forLoyaltyStatus(timeProvider)),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = LoyaltyStatus::class.java
        )
    }

    @Provides
    fun provideLoyaltyPartnerCodeRepository(inDiskCacheDataSource: SqlCacheRepository<String, LoyaltyPartnerCodeClaimed>): RxTieredCache<String, LoyaltyPartnerCodeClaimed> {
        return RxTieredCache(listOf(inDiskCacheDataSource))
    }

    @Provides
    fun providesDataSerializer(): DataSerializer<String, LoyaltyStatus> {
        // Captures CacheItem<LoyaltyStatus>; despite the generic name, this serializer serves only
        // the status disk cache.
        val type: Type = object : TypeToken<CacheItem<LoyaltyStatus>>() {}.type
        return DataSerializer(type)
    }

    @Reusable
    @Provides
    fun provideInMemoryLoyaltyStatusCache(timeProvider: Clock): InMemoryCacheDataSource<String, LoyaltyStatus> {
        return InMemoryCacheDataSource(
            timeProvider = timeProvider,
            priority = 6,
            validators = listOf(TtlExpirationPolicy.forLoyaltyStatus(timeProvider))
        )
    }

    /**
     * Spreading a typed array gives the list the element type CacheDataSource, so the SQL source
     * and the in-memory source fit in one list.
     */
    @Provides
    fun provideLoyaltyStatusRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, LoyaltyStatus>,
        databaseCacheDataSource: SqlCacheRepository<String, LoyaltyStatus>
    ): RxTieredCache<String, LoyaltyStatus> {
        // The database cache is consulted before the in-memory one
        return RxTieredCache(
            listOf(*
                arrayOf<CacheDataSource<String, LoyaltyStatus>>(databaseCacheDataSource, inMemoryCacheDataSource)
            )
        )
    }

    companion object
}
