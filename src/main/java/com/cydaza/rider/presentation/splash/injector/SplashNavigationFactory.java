/*
 * Builds the SaveFirstOpenPropertyUseCase from the app configuration resource and the analytics
 * tracker via SplashModule.provideSaveFirstOpenPropertyUseCase. It becomes the second argument of
 * SplashTasks.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import analytics3.AnalyticsTrackerBase;
import storage.AppConfigurationResource;
import dagger.internal.Factory;
import startup.SaveFirstOpenPropertyUseCase;

public abstract class SplashNavigationFactory implements Factory<SaveFirstOpenPropertyUseCase> {
    public static SaveFirstOpenPropertyUseCase provideSplashNavigation(SplashModule splashModule,
            AppConfigurationResource sessionRepository, AnalyticsTrackerBase analyticsRepository) {
        // A null result throws NullPointerException.
        return checkNotNullFromProvides(
                splashModule.provideSaveFirstOpenPropertyUseCase(sessionRepository, analyticsRepository));
    }
}
