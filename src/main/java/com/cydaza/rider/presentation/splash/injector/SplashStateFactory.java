/*
 * Wraps a SplashTasks into the AppInitializer via
 * SplashModule.provideInitializeAppWithoutUserUseCase.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.splash.AppInitializer;
import app.splash.SplashTasks;
import dagger.internal.Factory;

public abstract class SplashStateFactory implements Factory<AppInitializer> {
    public static AppInitializer provideSplashState(SplashModule splashModule, SplashTasks splashInteractor) {
        // Throws NullPointerException on a null module result.
        return checkNotNullFromProvides(splashModule.provideInitializeAppWithoutUserUseCase(splashInteractor));
    }
}
