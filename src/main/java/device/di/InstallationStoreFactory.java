/*
 * Combines the in-memory and SQL Installation caches into one String-keyed RxTieredCache via
 * DeviceModule.installationRepository. Its inputs match the outputs of InstallationCacheFactory
 * and InstallationMapFactory. Its result is the cache type DeviceManagerFactory passes on to the
 * DeviceResource. get() resolves both providers and calls the static provideInstallationStore.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import memorycache.InMemoryCacheDataSource;

public final class InstallationStoreFactory implements dagger.internal.Factory<RxTieredCache<String, Installation>> {
    public final dagger.internal.Provider<SqlCacheRepository<String, Installation>> installations;
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, Installation>> cache;
    public final DeviceModule module;

    /**
     * The memory provider is stored in cache and the SQL provider in installations. get() reads
     * them memory first, matching the parameter order of installationRepository.
     */
    public InstallationStoreFactory(DeviceModule deviceModule, dagger.internal.Provider<InMemoryCacheDataSource<String, Installation>> memoryCacheProvider, dagger.internal.Provider<SqlCacheRepository<String, Installation>> sqlCacheProvider) {
        this.module = deviceModule;
        this.cache = memoryCacheProvider;
        this.installations = sqlCacheProvider;
    }

    public static InstallationStoreFactory create(DeviceModule deviceModule, dagger.internal.Provider<InMemoryCacheDataSource<String, Installation>> memoryCacheProvider, dagger.internal.Provider<SqlCacheRepository<String, Installation>> sqlCacheProvider) {
        return new InstallationStoreFactory(deviceModule, memoryCacheProvider, sqlCacheProvider);
    }

    public static RxTieredCache<String, Installation> provideInstallationStore(DeviceModule deviceModule, InMemoryCacheDataSource<String, Installation> inMemoryCacheDataSource, SqlCacheRepository<String, Installation> sqlCacheRepository) {
        // Null from the module throws NullPointerException, so get() never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.installationRepository(inMemoryCacheDataSource, sqlCacheRepository));
    }

    @Override
    public RxTieredCache<String, Installation> get() {
        return provideInstallationStore(this.module, this.cache.get(), this.installations.get());
    }
}
