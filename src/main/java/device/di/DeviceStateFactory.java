/*
 * Supplies the SystemInformationProvider from DeviceModule.systemInformationProvider, which takes
 * no arguments. Both get() and the static provideDeviceState go straight to the module, so every
 * call asks it again.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import identifiers.SystemInformationProvider;

public final class DeviceStateFactory implements dagger.internal.Factory<SystemInformationProvider> {
    public final DeviceModule module;

    public DeviceStateFactory(DeviceModule deviceModule) {
        this.module = deviceModule;
    }

    public static DeviceStateFactory create(DeviceModule deviceModule) {
        return new DeviceStateFactory(deviceModule);
    }

    public static SystemInformationProvider provideDeviceState(DeviceModule deviceModule) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.systemInformationProvider());
    }

    @Override
    public SystemInformationProvider get() {
        return provideDeviceState(this.module);
    }
}
