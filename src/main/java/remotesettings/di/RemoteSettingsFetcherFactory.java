/*
 * Supplies RemoteSettings by combining a RemoteSetting data source with an RxTieredCache of
 * LocalRemoteSetting through RemoteSettingsModule.provideRemoteSettings. Its inputs have the types
 * that RemoteConfigClientFactory and RemoteSettingsCacheFactory produce. The RemoteSettings it
 * returns is the input taken by each of the four static-only helper classes here, which build the
 * reader, the writer, the use case and the refresher.
 */
package remotesettings.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import settings.RemoteSetting;
import settings.RemoteSettings;

public final class RemoteSettingsFetcherFactory implements dagger.internal.Factory<RemoteSettings> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<RemoteSetting> dataSourceProvider;

  public final dagger.internal.Provider<RxTieredCache<String, LocalRemoteSetting>> cacheProvider;

  public RemoteSettingsFetcherFactory(RemoteSettingsModule module,
      dagger.internal.Provider<RemoteSetting> dataSourceProvider,
      dagger.internal.Provider<RxTieredCache<String, LocalRemoteSetting>> cacheProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RemoteSettings get() {
    // The data source is resolved before the cache, so the remote client side is obtained first on
    // each call.
    return provideRemoteSettingsFetcher(module, dataSourceProvider.get(), cacheProvider.get());
  }

  public static RemoteSettingsFetcherFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<RemoteSetting> dataSourceProvider,
      dagger.internal.Provider<RxTieredCache<String, LocalRemoteSetting>> cacheProvider) {
    return new RemoteSettingsFetcherFactory(module, dataSourceProvider, cacheProvider);
  }

  public static RemoteSettings provideRemoteSettingsFetcher(RemoteSettingsModule instance,
      RemoteSetting dataSource, RxTieredCache<String, LocalRemoteSetting> cache) {
    // A null from the module is rejected here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSettings(dataSource, cache));
  }
}
