/*
 * Holds only a static helper that derives a RemoteSettingsReader from RemoteSettings via the
 * module. A null result becomes a NullPointerException instead of being returned.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import settings.RemoteSettings;
import settings.RemoteSettingsReader;

public final class RemoteSettingsProviderFactory {
  public static RemoteSettingsReader provideRemoteSettingsReader(RemoteSettingsModule instance,
      RemoteSettings remoteSettings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSettingsReader(remoteSettings));
  }
}
