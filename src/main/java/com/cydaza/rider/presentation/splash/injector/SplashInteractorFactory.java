/*
 * Builds the SplashDelayUseCase from the schedulers alone via
 * SplashModule.provideSplashDelayUseCase.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import startup.SplashDelayUseCase;

public abstract class SplashInteractorFactory implements Factory<SplashDelayUseCase> {
    public static SplashDelayUseCase provideSplashInteractor(SplashModule splashModule,
            SchedulersProvider threadingResource) {
        // A null from the module throws NullPointerException.
        return checkNotNullFromProvides(splashModule.provideSplashDelayUseCase(threadingResource));
    }
}
