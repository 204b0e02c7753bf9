/*
 * Dagger wiring for experiments. A SQL cache and an in-memory cache of ExperimentIdentifiable
 * values keyed by String are combined into an RxTieredCache. That cache and RemoteSettings back
 * one ExperimentResource, and all four experiment use cases are built on it. Both tiers take
 * CACHE_VERSION and a VersionExpirationPolicy for it. Only the two cache sources are @Reusable.
 * The resource, the tiered cache and the use cases are unscoped, so Dagger may build a new
 * instance for each injection point.
 */
package com.cydaza.rider.experiments

import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.experiments.ExperimentIdentifiable
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import experiments.ExperimentResource
import experiments.ExperimentResourceImpl
import experiments.GetAllExperimentsUseCase
import experiments.GetAllExperimentsUseCaseImpl
import experiments.GetExperimentVariantUseCase
import experiments.GetExperimentVariantUseCaseImpl
import experiments.ResetAllExperimentsLocallyUseCase
import experiments.ResetAllExperimentsLocallyUseCaseImpl
import experiments.SaveExperimentVariantLocallyUseCase
import experiments.SaveExperimentVariantLocallyUseCaseImpl
import memorycache.InMemoryCacheDataSource
import settings.RemoteSettings

@Module
open class ExperimentsModule {

    @Provides
    fun providesDataSerializer(): DataSerializer<String, ExperimentIdentifiable> {
        // The anonymous TypeToken subclass keeps the generic type CacheItem<out
        // ExperimentIdentifiable> at run time. A plain erased Class object cannot carry it.
        return DataSerializer(object : TypeToken<CacheItem<out ExperimentIdentifiable>>() {}.type)
    }

    @Provides
    @Reusable
    fun provideDiskCache(
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, ExperimentIdentifiable>,
        timeProvider: Clock
    ): SqlCacheRepository<String, ExperimentIdentifiable> {
        // The version argument and the expiration policy are both built from CACHE_VERSION, so
        // changing the constant changes both together.
        return SqlCacheRepository(
            CACHE_VERSION,
            timeProvider,
            listOf(VersionExpirationPolicy(CACHE_VERSION)),
            databaseHelper,
            dataSerializer,
            ExperimentIdentifiable::class.java
        )
    }

    @Provides
    @Reusable
    fun provideMemoryCache(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, ExperimentIdentifiable> {
        // This tier builds its own policy instance, separate from the disk tier's, from the same
        // CACHE_VERSION.
        return InMemoryCacheDataSource(
            CACHE_VERSION,
            timeProvider,
            listOf(VersionExpirationPolicy(CACHE_VERSION))
        )
    }

    @Provides
    fun provideExperimentResource(
        remoteSettings: RemoteSettings,
        locallyModifiedExperimentRepository: RxTieredCache<String, ExperimentIdentifiable>
    ): ExperimentResource {
        // The second argument is the tiered cache from provideLocallyModifiedRepository, so local
        // variant changes and resets run through both cache tiers.
        return ExperimentResourceImpl(remoteSettings, locallyModifiedExperimentRepository)
    }

    @Provides
    fun provideExperimentManager(experimentResource: ExperimentResource): GetAllExperimentsUseCase {
        return GetAllExperimentsUseCaseImpl(experimentResource)
    }

    @Provides
    open fun provideExperimentFetcher(experimentResource: ExperimentResource): GetExperimentVariantUseCase {
        return GetExperimentVariantUseCaseImpl(experimentResource)
    }

    @Provides
    fun provideLocallyModifiedRepository(
        locallyModifiedDatasource: SqlCacheRepository<String, ExperimentIdentifiable>,
        localModifiedInMemoryDatasource: InMemoryCacheDataSource<String, ExperimentIdentifiable>
    ): RxTieredCache<String, ExperimentIdentifiable> {
        // The SQL source is listed first and the memory source second. RxTieredCache receives the
        // tiers in that order.
        return RxTieredCache(listOf(locallyModifiedDatasource, localModifiedInMemoryDatasource))
    }

    @Provides
    fun provideExperimentStore(experimentResource: ExperimentResource): ResetAllExperimentsLocallyUseCase {
        return ResetAllExperimentsLocallyUseCaseImpl(experimentResource)
    }

    @Provides
    fun provideExperimentRegistry(experimentResource: ExperimentResource): SaveExperimentVariantLocallyUseCase {
        return SaveExperimentVariantLocallyUseCaseImpl(experimentResource)
    }

    companion object {
        /**
         * Shared by both tiers. It is unrelated to the CACHE_VERSION constants in the other
         * modules.
         */
        private const val CACHE_VERSION = 1
    }
}
