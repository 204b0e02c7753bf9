/*
 * Supplies the InMemoryCacheDataSource of LocalRemoteSetting keyed by String, built by
 * RemoteSettingsModule.provideMemoryDatasource from a Clock alone. The result has the type
 * RemoteSettingsCacheFactory takes as its memory input. Its Clock is the same type
 * LocalRemoteSettingsRepositoryFactory needs.
 */
package remotesettings.di;

import clock.Clock;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import memorycache.InMemoryCacheDataSource;

public final class RemoteSettingsStoreFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, LocalRemoteSetting>> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<Clock> clockProvider;

  public RemoteSettingsStoreFactory(RemoteSettingsModule module, dagger.internal.Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, LocalRemoteSetting> get() {
    // The clock is read again on each call and nothing is kept between calls.
    return provideSettingsStore(module, clockProvider.get());
  }

  public static RemoteSettingsStoreFactory create(RemoteSettingsModule module, dagger.internal.Provider<Clock> clockProvider) {
    return new RemoteSettingsStoreFactory(module, clockProvider);
  }

  public static InMemoryCacheDataSource<String, LocalRemoteSetting> provideSettingsStore(
      RemoteSettingsModule instance, Clock clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMemoryDatasource(clock));
  }
}
