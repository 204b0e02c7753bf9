/*
 * Builds the AppVersionSaver from the app configuration resource via
 * SplashModule.provideSaveAppVersionUseCase. It is the first argument of SplashTasks.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.session2.AppVersionSaver;
import storage.AppConfigurationResource;
import dagger.internal.Factory;

public abstract class TrackingFactory implements Factory<AppVersionSaver> {
    public static AppVersionSaver provideTracking(SplashModule splashModule,
            AppConfigurationResource sessionRepository) {
        // A null result throws NullPointerException.
        return checkNotNullFromProvides(splashModule.provideSaveAppVersionUseCase(sessionRepository));
    }
}
