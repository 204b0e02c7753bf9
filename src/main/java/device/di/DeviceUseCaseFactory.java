/*
 * Static helper that wraps a DeviceResource into an InstallationUseCase via
 * DeviceModule.deviceResourceWrapper. A null result throws NullPointerException.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import app.device.DeviceResource;
import app.device.InstallationUseCase;

public final class DeviceUseCaseFactory {
    public static InstallationUseCase create(DeviceModule deviceModule, DeviceResource deviceResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.deviceResourceWrapper(deviceResource));
    }
}
