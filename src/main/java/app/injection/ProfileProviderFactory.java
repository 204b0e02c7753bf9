/*
 * Produces a SubscribeToGpsUpdatesUseCase from a DevicePositionResource and a SchedulersProvider
 * by way of the module's provideDevicePositionLocation. Neither the factory name nor
 * provideProfile matches the output type, so search by provideDevicePositionLocation. Each get()
 * reads both providers and calls the module again.
 */
package app.injection;

import location.DevicePositionResource;
import app.device.updates.SubscribeToGpsUpdatesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class ProfileProviderFactory implements Factory<SubscribeToGpsUpdatesUseCase> {

    public final HomeModule module;

    public final Provider<DevicePositionResource> devicePositionResourceProvider;

    public final Provider<SchedulersProvider> schedulersProviderProvider;

    public ProfileProviderFactory(HomeModule module, Provider<DevicePositionResource> devicePositionResourceProvider,
            Provider<SchedulersProvider> schedulersProviderProvider) {
        this.module = module;
        this.devicePositionResourceProvider = devicePositionResourceProvider;
        this.schedulersProviderProvider = schedulersProviderProvider;
    }

    @Override
    public SubscribeToGpsUpdatesUseCase get() {
        // The position resource is read first, then the schedulers, matching the module method's
        // parameter order.
        return provideProfile(module, devicePositionResourceProvider.get(), schedulersProviderProvider.get());
    }

    public static ProfileProviderFactory create(HomeModule module,
            Provider<DevicePositionResource> devicePositionResourceProvider,
            Provider<SchedulersProvider> schedulersProviderProvider) {
        return new ProfileProviderFactory(module, devicePositionResourceProvider, schedulersProviderProvider);
    }

    public static SubscribeToGpsUpdatesUseCase provideProfile(HomeModule module,
            DevicePositionResource devicePositionResource, SchedulersProvider schedulersProvider) {
        // checkNotNullFromProvides throws NullPointerException on a null result rather than
        // returning it to the caller.
        return Preconditions.checkNotNullFromProvides(module.provideDevicePositionLocation(devicePositionResource, schedulersProvider));
    }
}
