/*
 * Supplies FirebaseRemoteConfigSettings straight from RemoteSettingsModule with no other inputs.
 * Its result type is the settings input that FirebaseRemoteConfigFactory takes.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class FirebaseRemoteConfigSettingsFactory implements dagger.internal.Factory<FirebaseRemoteConfigSettings> {
  public final RemoteSettingsModule module;

  public FirebaseRemoteConfigSettingsFactory(RemoteSettingsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfigSettings get() {
    return provideFirebaseRemoteConfigSettings(module);
  }

  public static FirebaseRemoteConfigSettingsFactory create(RemoteSettingsModule module) {
    return new FirebaseRemoteConfigSettingsFactory(module);
  }

  public static FirebaseRemoteConfigSettings provideFirebaseRemoteConfigSettings(
      RemoteSettingsModule instance) {
    // A null from the module fails here with a NullPointerException rather than being returned to
    // callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfigSettings());
  }
}
