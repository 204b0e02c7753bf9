/*
 * Produces the MapPreloadSource through SplashModule.providePreloadMapUseCase.
 * DaggerSplashActivityComponent calls it again for every SplashTasks it builds.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import app.splash.MapPreloadSource;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;

public abstract class ConfigFactory implements Factory<MapPreloadSource> {
    public static MapPreloadSource provideConfig(SplashModule splashModule, Context context,
            SchedulersProvider threadingResource) {
        // The module result passes through checkNotNullFromProvides, which throws
        // NullPointerException on null instead of returning it.
        return checkNotNullFromProvides(splashModule.providePreloadMapUseCase(context, threadingResource));
    }
}
