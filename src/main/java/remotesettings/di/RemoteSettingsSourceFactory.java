/*
 * Holds only a static helper that builds a GetRemoteSettingsUseCase from RemoteSettings through
 * the module method provideRemoteSettingsRepository. It rejects a null result with a
 * NullPointerException.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import settings.GetRemoteSettingsUseCase;
import settings.RemoteSettings;

public final class RemoteSettingsSourceFactory {
  public static GetRemoteSettingsUseCase provideGetRemoteSettingsUseCase(RemoteSettingsModule instance,
      RemoteSettings settingsSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSettingsRepository(settingsSource));
  }
}
