/*
 * Dagger module that binds the InstallationSyncUseCase interface to an InstallationSyncer built
 * from the injected DeviceResource and SchedulersProvider.
 */
package app.notification.di

import app.device.DeviceResource
import app.device.InstallationSyncUseCase
import app.device.InstallationSyncer
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides

@Module
class DeviceResourceModule {
    @Provides
    fun provideDeviceResource(
        deviceResource: DeviceResource,
        threadScheduler: SchedulersProvider
    ): InstallationSyncUseCase = InstallationSyncer(deviceResource, threadScheduler)
}
