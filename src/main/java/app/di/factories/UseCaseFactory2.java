package app.di.factories;

import com.cydaza.rider.permission.PermissionRequester;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import location.DevicePositionResource;
import app.session2.LocationStateSource;
import app.threading.SchedulersProvider;

public abstract class UseCaseFactory2 implements Factory<LocationStateSource> {
    /**
     * Builds the location state source from the permission requester, the device position resource
     * and the schedulers. The output passes through Preconditions.checkNotNullFromProvides.
     */
    public static LocationStateSource provide(DevicePositionModule component, PermissionRequester managerProvider, DevicePositionResource sourceProvider, SchedulersProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(component.provideLocationPermissionUseCase(managerProvider, sourceProvider, configProvider));
    }
}
