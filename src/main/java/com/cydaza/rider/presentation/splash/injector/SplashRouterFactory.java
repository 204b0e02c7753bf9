/*
 * Wraps a SplashTasks into the SplashInitializer via
 * SplashModule.provideInitializeAppWithUserUseCase.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.splash.SplashInitializer;
import app.splash.SplashTasks;
import dagger.internal.Factory;

public abstract class SplashRouterFactory implements Factory<SplashInitializer> {
    public static SplashInitializer provideSplashRouter(SplashModule splashModule, SplashTasks splashInteractor) {
        // Throws NullPointerException on a null module result.
        return checkNotNullFromProvides(splashModule.provideInitializeAppWithUserUseCase(splashInteractor));
    }
}
