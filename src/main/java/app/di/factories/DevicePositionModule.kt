/*
 * Builds the location stack in layers: a singleton LocationServiceImpl made from the context and
 * schedulers feeds a singleton DevicePositionResourceImpl. The position-updates use case and
 * LocationPermissionRequester are both created per injection on top of that one resource. The
 * permission requester also takes the PermissionRequester bound in AppModule, so permission checks
 * and position reads go through the same shared resource.
 */
package app.di.factories

import android.content.Context
import app.session2.LocationPermissionRequester
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import com.cydaza.rider.permission.PermissionRequester
import dagger.Module
import dagger.Provides
import deviceposition.DevicePositionResource
import deviceposition.DevicePositionResourceImpl
import androidlocation.LocationServiceImpl
import locationservice.DevicePositionService
import positionusecases.DevicePositionUpdatesImpl
import positionusecases.GetDevicePositionUseCase
import javax.inject.Singleton

@Module
open class DevicePositionModule {
    @Provides
    @Singleton
    open fun provideDevicePositionResource(devicePositionService: DevicePositionService): DevicePositionResource {
        return DevicePositionResourceImpl(devicePositionService)
    }

    @Provides
    open fun provideDevicePositionUpdates(
        threadScheduler: SchedulersProvider,
        resource: DevicePositionResource
    ): GetDevicePositionUseCase {
        return DevicePositionUpdatesImpl(threadScheduler, resource)
    }

    /**
     * Not open, unlike the other providers here, so a subclass can replace the layers above this
     * service but not the service itself.
     */
    @Provides
    @Singleton
    fun provideDevicePositionService(
        context: Context,
        threadScheduler: SchedulersProvider
    ): DevicePositionService {
        return LocationServiceImpl(context, threadScheduler)
    }

    @Provides
    fun provideLocationPermissionUseCase(
        permissionCheckerUseCase: PermissionRequester,
        devicePositionResourceInterface: DevicePositionResource,
        threadScheduler: SchedulersProvider,
    ): LocationStateSource {
        return LocationPermissionRequester(
            permissionCheckerUseCase,
            devicePositionResourceInterface,
            threadScheduler
        )
    }
}
