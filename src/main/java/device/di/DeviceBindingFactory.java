/*
 * Supplies the AdjustIdentifierProvider from DeviceModule.adjustIdentifierProvider, which takes no
 * inputs. get() and the static provideDeviceBinding do the same work, and DeviceManagerFactory
 * takes a provider of this type.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import identifiers.AdjustIdentifierProvider;

public final class DeviceBindingFactory implements dagger.internal.Factory<AdjustIdentifierProvider> {
    public final DeviceModule module;

    public DeviceBindingFactory(DeviceModule deviceModule) {
        this.module = deviceModule;
    }

    public static DeviceBindingFactory create(DeviceModule deviceModule) {
        return new DeviceBindingFactory(deviceModule);
    }

    public static AdjustIdentifierProvider provideDeviceBinding(DeviceModule deviceModule) {
        // A null from the module becomes a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.adjustIdentifierProvider());
    }

    @Override
    public AdjustIdentifierProvider get() {
        return provideDeviceBinding(this.module);
    }
}
