/*
 * Provides Host lookups backed by a single-tier disk cache and a fixed predefined repository. The
 * String-keyed SqlCacheRepository for Host is wrapped alone in an RxTieredCache, and HostResource
 * is built from that cache and PredefinedHostRepositoryImpl. The class and provideHostResource are
 * open, so a subclass can change how HostResource is built.
 */
package com.cydaza.rider.injector.application

import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.admin.belribex.Host
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import hosts.HostResource
import hosts.PredefinedHostRepository
import hostsdata.PredefinedHostRepositoryImpl

@Module
open class HostResourceModule {

    companion object {
        /**
         * This value is used both as the SQL cache version and as the VersionExpirationPolicy
         * version, so changing it moves both together; internal keeps it visible across the same
         * Kotlin module.
         */
        internal const val cacheSize = 5
    }

    /**
     * The anonymous TypeToken subclass keeps CacheItem<Host> as a full generic type at runtime.
     */
    @Provides
    fun providesDataSerializer(): DataSerializer<String, Host> =
        DataSerializer(object : TypeToken<CacheItem<Host>>() {}.type)

    @Provides
    open fun provideHostResource(
        hostRepository: RxTieredCache<String, Host>,
        predefinedHostRepository: PredefinedHostRepository,
    ): HostResource = HostResource(
        hostRepository = hostRepository,
        predefinedHostRepository = predefinedHostRepository
    )

    @Provides
    fun provideHostRepository(
        inDiskCacheDataSource: SqlCacheRepository<String, Host>,
    ): RxTieredCache<String, Host> {
        // Only the disk tier is listed, so hosts have no in-memory tier.
        return RxTieredCache(
            listOf(
                inDiskCacheDataSource
            )
        )
    }

    @Provides
    fun provideInDiskCacheDataSource(
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, Host>
    ): SqlCacheRepository<String, Host> {
        return SqlCacheRepository(
            version = cacheSize,
            timeProvider = timeProvider,
            policies = listOf(VersionExpirationPolicy(version = cacheSize)),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = Host::class.java
        )
    }

    @Provides
    fun provideHostPredefinedRepository(): PredefinedHostRepository = PredefinedHostRepositoryImpl()
}
