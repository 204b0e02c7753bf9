/*
 * Supplies RemoteConfigDefaults from RemoteSettingsModule with no other inputs. The result has the
 * type FirebaseRemoteConfigFactory takes as its defaults.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import settings.RemoteConfigDefaults;

public final class RemoteSettingsConfigFactory implements dagger.internal.Factory<RemoteConfigDefaults> {
  public final RemoteSettingsModule module;

  public RemoteSettingsConfigFactory(RemoteSettingsModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigDefaults get() {
    return provideConfig(module);
  }

  public static RemoteSettingsConfigFactory create(RemoteSettingsModule module) {
    return new RemoteSettingsConfigFactory(module);
  }

  public static RemoteConfigDefaults provideConfig(RemoteSettingsModule instance) {
    // A null from provideRemoteConfigDefaults is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDefaults());
  }
}
