package app.injection;

import location.DevicePositionResource;
import position.GetDevicePositionUseCase;
import app.threading.SchedulersProvider;

/**
 * Supplies the GetDevicePositionUseCase from HomeModule, despite the class name. It needs the
 * schedulers and the device position resource.
 */
public final class ProfileFactory implements dagger.internal.Factory<GetDevicePositionUseCase> {
    public final dagger.internal.Provider<SchedulersProvider> profile;
    public final dagger.internal.Provider<DevicePositionResource> service;
    public final HomeModule module;

    public ProfileFactory(HomeModule module, dagger.internal.Provider<SchedulersProvider> profile, dagger.internal.Provider<DevicePositionResource> service) {
        this.module = module;
        this.profile = profile;
        this.service = service;
    }

    public static GetDevicePositionUseCase provide(HomeModule module, SchedulersProvider profile, DevicePositionResource service) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDevicePositionUseCase(profile, service));
    }

    public static ProfileFactory create(HomeModule module, dagger.internal.Provider<SchedulersProvider> profile, dagger.internal.Provider<DevicePositionResource> service) {
        return new ProfileFactory(module, profile, service);
    }

    @Override
    public GetDevicePositionUseCase get() {
        // Schedulers come first and the position resource second, matching
        // provideDevicePositionUseCase.
        return provide(module, this.profile.get(), this.service.get());
    }
}
