/*
 * Dagger factory that produces a GetDevicePositionUseCase by handing a SchedulersProvider and a
 * DevicePositionResource to HomeModule.provideDevicePositionUseCase. Of the factories here, it is
 * the only one built on HomeModule and the only one that reads a DevicePositionResource.
 */
package app.injection;

import location.DevicePositionResource;
import position.GetDevicePositionUseCase;
import app.threading.SchedulersProvider;

public final class ProfileFactory implements dagger.internal.Factory<GetDevicePositionUseCase> {
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;
    public final dagger.internal.Provider<DevicePositionResource> devicePositionResource;
    public final HomeModule module;

    public ProfileFactory(HomeModule module, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<DevicePositionResource> devicePositionResource) {
        this.module = module;
        this.schedulersProvider = schedulersProvider;
        this.devicePositionResource = devicePositionResource;
    }

    public static GetDevicePositionUseCase provide(HomeModule module, SchedulersProvider schedulersProvider, DevicePositionResource devicePositionResource) {
        // checkNotNullFromProvides rejects a null from the module with a NullPointerException, so
        // injection sites always get a non-null use case.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDevicePositionUseCase(schedulersProvider, devicePositionResource));
    }

    public static ProfileFactory create(HomeModule module, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<DevicePositionResource> devicePositionResource) {
        return new ProfileFactory(module, schedulersProvider, devicePositionResource);
    }

    @Override
    public GetDevicePositionUseCase get() {
        // Each call resolves the scheduler provider before the position resource and calls the
        // module again.
        return provide(module, this.schedulersProvider.get(), this.devicePositionResource.get());
    }
}
