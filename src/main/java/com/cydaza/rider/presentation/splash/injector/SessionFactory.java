/*
 * Builds the GetDevicePositionUseCase from the schedulers and a DevicePositionResource via
 * SplashModule.provideDevicePositionUseCase. The component passes the result into SplashTasks.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import location.DevicePositionResource;
import position.GetDevicePositionUseCase;

public abstract class SessionFactory implements Factory<GetDevicePositionUseCase> {
    public static GetDevicePositionUseCase provideSession(SplashModule splashModule,
            SchedulersProvider threadingResource, DevicePositionResource devicePositionResource) {
        // A null result throws NullPointerException.
        return checkNotNullFromProvides(
                splashModule.provideDevicePositionUseCase(threadingResource, devicePositionResource));
    }
}
