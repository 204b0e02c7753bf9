/*
 * Turns a DeviceResource and the SchedulersProvider into a DeviceUnassignUseCase through
 * SplashModule.provideRegisterDeviceUseCase. SplashTasks receives that use case as its last
 * argument.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.device.DeviceResource;
import app.session2.DeviceUnassignUseCase;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;

public abstract class CountryFactory implements Factory<DeviceUnassignUseCase> {
    public static DeviceUnassignUseCase provideCountry(SplashModule splashModule, DeviceResource deviceResource,
            SchedulersProvider threadingResource) {
        // A null from the module throws NullPointerException here.
        return checkNotNullFromProvides(splashModule.provideRegisterDeviceUseCase(deviceResource, threadingResource));
    }
}
