/*
 * Holds only a static helper that builds a RemoteSettingsWriter from RemoteSettings through the
 * module. It rejects a null result with a NullPointerException and has no instance form.
 */
package remotesettings.di;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import settings.RemoteSettings;
import settings.RemoteSettingsWriter;

public final class RemoteSettingsBinderFactory {
  public static RemoteSettingsWriter provideRemoteSettingsWriter(RemoteSettingsModule instance,
      RemoteSettings remoteSettings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSettingsWriter(remoteSettings));
  }
}
