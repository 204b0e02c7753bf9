/*
 * Supplies an RxTieredCache of LocalRemoteSetting keyed by String by combining an in-memory source
 * and a database source through RemoteSettingsModule.provideCompositeDatasource. The two inputs
 * have the types that RemoteSettingsStoreFactory and LocalRemoteSettingsRepositoryFactory produce.
 * The cache it returns has the type RemoteSettingsFetcherFactory takes, so this factory joins the
 * two storage tiers before the fetcher sees them.
 */
package remotesettings.di;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import memorycache.InMemoryCacheDataSource;

public final class RemoteSettingsCacheFactory implements dagger.internal.Factory<RxTieredCache<String, LocalRemoteSetting>> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<InMemoryCacheDataSource<String, LocalRemoteSetting>> memoryProvider;

  public final dagger.internal.Provider<SqlCacheRepository<String, LocalRemoteSetting>> databaseProvider;

  public RemoteSettingsCacheFactory(RemoteSettingsModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, LocalRemoteSetting>> memoryProvider,
      dagger.internal.Provider<SqlCacheRepository<String, LocalRemoteSetting>> databaseProvider) {
    this.module = module;
    this.memoryProvider = memoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RxTieredCache<String, LocalRemoteSetting> get() {
    // Both sources are resolved on every call and nothing is kept here, so each get() asks the
    // module for a composite again.
    return provideSettingsCache(module, memoryProvider.get(), databaseProvider.get());
  }

  public static RemoteSettingsCacheFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, LocalRemoteSetting>> memoryProvider,
      dagger.internal.Provider<SqlCacheRepository<String, LocalRemoteSetting>> databaseProvider) {
    return new RemoteSettingsCacheFactory(module, memoryProvider, databaseProvider);
  }

  public static RxTieredCache<String, LocalRemoteSetting> provideSettingsCache(
      RemoteSettingsModule instance, InMemoryCacheDataSource<String, LocalRemoteSetting> memoryDataSource,
      SqlCacheRepository<String, LocalRemoteSetting> databaseDataSource) {
    // A null composite from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCompositeDatasource(memoryDataSource, databaseDataSource));
  }
}
