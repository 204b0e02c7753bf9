/*
 * Supplies a FirebaseRemoteConfig by handing settings and defaults to
 * RemoteSettingsModule.provideFirebaseRemoteConfig. Its two inputs have the types that
 * FirebaseRemoteConfigSettingsFactory and RemoteSettingsConfigFactory produce. Both must be
 * resolvable whenever this get() runs.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import settings.RemoteConfigDefaults;

public final class FirebaseRemoteConfigFactory implements dagger.internal.Factory<FirebaseRemoteConfig> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<FirebaseRemoteConfigSettings> settingsProvider;

  public final dagger.internal.Provider<RemoteConfigDefaults> configProvider;

  public FirebaseRemoteConfigFactory(RemoteSettingsModule module,
      dagger.internal.Provider<FirebaseRemoteConfigSettings> settingsProvider, dagger.internal.Provider<RemoteConfigDefaults> configProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Both providers are queried on every call and nothing is cached here, so each get() invokes
    // the module method again.
    return provideFirebaseRemoteConfig(module, settingsProvider.get(), configProvider.get());
  }

  public static FirebaseRemoteConfigFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<FirebaseRemoteConfigSettings> settingsProvider, dagger.internal.Provider<RemoteConfigDefaults> configProvider) {
    return new FirebaseRemoteConfigFactory(module, settingsProvider, configProvider);
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig(RemoteSettingsModule instance,
      FirebaseRemoteConfigSettings settings, RemoteConfigDefaults config) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException right
    // here, so it does not spread to later users.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig(settings, config));
  }
}
