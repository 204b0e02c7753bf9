/*
 * Supplies the String-to-Installation DataSerializer from DeviceModule.providesDataSerializer,
 * which needs no inputs. get() and the static provideInstallationRepository both ask the module
 * afresh on each call. InstallationMapFactory takes a provider of this type for its SQL
 * repository.
 */
package device.di;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

public final class InstallationRepositoryFactory implements dagger.internal.Factory<DataSerializer<String, Installation>> {
    public final DeviceModule module;

    public InstallationRepositoryFactory(DeviceModule deviceModule) {
        this.module = deviceModule;
    }

    public static InstallationRepositoryFactory create(DeviceModule deviceModule) {
        return new InstallationRepositoryFactory(deviceModule);
    }

    public static DataSerializer<String, Installation> provideInstallationRepository(DeviceModule deviceModule) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.providesDataSerializer());
    }

    @Override
    public DataSerializer<String, Installation> get() {
        return provideInstallationRepository(this.module);
    }
}
