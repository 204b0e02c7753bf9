/*
 * Turns a DeviceApiDefinition into the DeviceApi through DeviceModule.deviceApi. get() reads the
 * definition, the type DeviceApiDefinitionFactory yields, from its provider on each call. The
 * result matches the DeviceApi provider that DeviceManagerFactory consumes, linking the two
 * factories.
 */
package device.di;

import com.cydaza.rider.data.device.DeviceApiDefinition;
import com.cydaza.rider.device.DeviceModule;

import app.device.DeviceApi;

public final class DeviceServiceFactory implements dagger.internal.Factory<DeviceApi> {
    public final dagger.internal.Provider<DeviceApiDefinition> definition;
    public final DeviceModule module;

    public DeviceServiceFactory(DeviceModule deviceModule, dagger.internal.Provider<DeviceApiDefinition> definitionProvider) {
        this.module = deviceModule;
        this.definition = definitionProvider;
    }

    public static DeviceServiceFactory create(DeviceModule deviceModule, dagger.internal.Provider<DeviceApiDefinition> definitionProvider) {
        return new DeviceServiceFactory(deviceModule, definitionProvider);
    }

    public static DeviceApi provideDeviceService(DeviceModule deviceModule, DeviceApiDefinition deviceApiDefinition) {
        // Throws NullPointerException when the module returns null, so get() never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.deviceApi(deviceApiDefinition));
    }

    @Override
    public DeviceApi get() {
        return provideDeviceService(this.module, this.definition.get());
    }
}
