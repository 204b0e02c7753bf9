/*
 * Produces a DevicePositionResource from a DevicePositionService, the type DataStoreFactory
 * builds. get() reads clientProvider and passes the service to
 * DevicePositionModule.provideDevicePositionResource through provideDataSource.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.factories;

import locationservice.DevicePositionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.DevicePositionResource;

public final class DataSourceFactory2 implements Factory<DevicePositionResource> {
    public final DevicePositionModule module;
    /**
     * clientProvider supplies the DevicePositionService and is read anew on every get().
     */
    public final Provider<DevicePositionService> clientProvider;

    public DataSourceFactory2(DevicePositionModule module, Provider<DevicePositionService> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static DataSourceFactory2 create(DevicePositionModule module, Provider<DevicePositionService> clientProvider) {
        return new DataSourceFactory2(module, clientProvider);
    }

    public static DevicePositionResource provideDataSource(DevicePositionModule instance, DevicePositionService clientProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideDevicePositionResource(clientProvider));
    }

    @Override
    public DevicePositionResource get() {
        return provideDataSource(module, clientProvider.get());
    }
}
