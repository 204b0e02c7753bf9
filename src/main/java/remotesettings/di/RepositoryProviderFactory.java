/*
 * Supplies a DataSerializer<String, LocalRemoteSetting> from
 * RemoteSettingsModule.providesLRSDataSerializer with no other inputs. Its type is the serializer
 * that LocalRemoteSettingsRepositoryFactory needs.
 */
package remotesettings.di;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

public final class RepositoryProviderFactory implements dagger.internal.Factory<DataSerializer<String, LocalRemoteSetting>> {
  public final RemoteSettingsModule module;

  public RepositoryProviderFactory(RemoteSettingsModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, LocalRemoteSetting> get() {
    return provideRepository(module);
  }

  public static RepositoryProviderFactory create(RemoteSettingsModule module) {
    return new RepositoryProviderFactory(module);
  }

  public static DataSerializer<String, LocalRemoteSetting> provideRepository(RemoteSettingsModule instance) {
    // The module method is named providesLRSDataSerializer, unlike this factory's
    // provideRepository; a null result fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providesLRSDataSerializer());
  }
}
