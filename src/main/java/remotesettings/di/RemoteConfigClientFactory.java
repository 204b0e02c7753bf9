/*
 * Supplies the RemoteSetting data source by passing a FirebaseRemoteConfig and a ThreadExecutor to
 * RemoteSettingsModule.provideRemoteConfigDataSource. The FirebaseRemoteConfig input has the type
 * FirebaseRemoteConfigFactory produces. The RemoteSetting it returns is the dataSource type
 * RemoteSettingsFetcherFactory consumes.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import settings.RemoteSetting;

import app.threading.ThreadExecutor;

public final class RemoteConfigClientFactory implements dagger.internal.Factory<RemoteSetting> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<FirebaseRemoteConfig> configProvider;

  public final dagger.internal.Provider<ThreadExecutor> executorProvider;

  public RemoteConfigClientFactory(RemoteSettingsModule module,
      dagger.internal.Provider<FirebaseRemoteConfig> configProvider, dagger.internal.Provider<ThreadExecutor> executorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public RemoteSetting get() {
    // configProvider is resolved before executorProvider, so a failure while getting the
    // FirebaseRemoteConfig surfaces before the executor is ever requested.
    return provideRemoteConfigClient(module, configProvider.get(), executorProvider.get());
  }

  public static RemoteConfigClientFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<FirebaseRemoteConfig> configProvider, dagger.internal.Provider<ThreadExecutor> executorProvider) {
    return new RemoteConfigClientFactory(module, configProvider, executorProvider);
  }

  public static RemoteSetting provideRemoteConfigClient(RemoteSettingsModule instance,
      FirebaseRemoteConfig config, ThreadExecutor executor) {
    // A null data source from the module is rejected here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDataSource(config, executor));
  }
}
